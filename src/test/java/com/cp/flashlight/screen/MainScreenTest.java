/*
 * Runs the whole game on a headless backend whose GL, input and screen size are mocked, then
 * checks the torch calls, button visibility, sounds and saved prefs that taps, strip drags and
 * rendered frames cause. backend() builds the shared backend once, and the other MainScreenTest
 * reuses it and startGame. Before each test, the saved prefs are cleared and a fresh game with a
 * mocked torch is started. Tests feed input through the processor that the screen registered, and
 * they advance time only by calling render with a chosen delta.
 */
package com.cp.flashlight.screen;

import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.Mockito.*;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.cp.flashlight.FlashLight;
import com.cp.flashlight.IRequesthandler;
import com.cp.flashlight.resource.Assets;

import java.nio.IntBuffer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.mockito.ArgumentCaptor;
import org.mockito.InOrder;

/**
 * Runs the game as the desktop start joins it, on the headless backend with a mocked GL, and taps
 * at world positions through the input processor that BaseScreen.show() sets.
 */
public class MainScreenTest {
	/**
	 * One input mock is shared by every game started here, so startGame resets it before each
	 * start.
	 */
	static Input input = mock(Input.class);
	IRequesthandler torch;
	FlashLight game;
	MainScreen screen;
	InputProcessor processor;

	/** Also sets up the backend for the com.cydero.flashlight screen's test; runs once. */
	@BeforeAll
	public static void backend() {
		// A set Gdx.app means the backend is already built, so this returns and keeps the mocks
		// set below.
		if (Gdx.app != null) {
			return;
		}
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		// No render loop: the tests drive every frame themselves.
		config.updatesPerSecond = -1;
		new HeadlessApplication(new ApplicationAdapter() {}, config);
		// An int-returning mock method returns 0 by default, so shader and program creation are
		// made to return handle 1 instead.
		GL20 gl = mock(GL20.class);
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		// Compile and link queries write 1 into the status buffer, so shader setup for the batch
		// reports success.
		doAnswer(i -> answerOne(i.getArgument(1), GL20.GL_COMPILE_STATUS, i.getArgument(2)))
				.when(gl).glGetShaderiv(anyInt(), anyInt(), any());
		doAnswer(i -> answerOne(i.getArgument(1), GL20.GL_LINK_STATUS, i.getArgument(2)))
				.when(gl).glGetProgramiv(anyInt(), anyInt(), any());
		Gdx.gl = Gdx.gl20 = gl;
		// A spy keeps the real graphics object and changes only width and height, to match the
		// 480x800 world.
		Gdx.graphics = spy(Gdx.graphics);
		doReturn(480).when(Gdx.graphics).getWidth();
		doReturn(800).when(Gdx.graphics).getHeight();
		Gdx.input = input;
	}

	/**
	 * Writes 1 at index 0 only when the queried name is the status being checked; other queries
	 * leave the buffer alone. It returns null because the stubbed GL calls are void.
	 */
	static Object answerOne(int pname, int status, IntBuffer params) {
		if (pname == status) {
			params.put(0, 1);
		}
		return null;
	}

	@BeforeEach
	void setUp() {
		resetPrefs();
		start();
	}

	void start() {
		torch = mock(IRequesthandler.class);
		game = new FlashLight(torch);
		processor = startGame(game);
		screen = (MainScreen) game.getScreen();
	}

	/**
	 * Starts a game as the desktop start does, renders its first frame and returns the input
	 * processor that its screen set; the com.cydero.flashlight screen's test starts its game here too.
	 */
	public static InputProcessor startGame(Game game) {
		// Without the reset, the verify below would also see earlier games' setInputProcessor
		// calls and fail on the count.
		reset(input);
		game.create();
		game.resize(480, 800);
		ArgumentCaptor<InputProcessor> captor = ArgumentCaptor.forClass(InputProcessor.class);
		verify(input).setInputProcessor(captor.capture());
		// Renders one frame with zero time so that layout and the first draw are done before any
		// input arrives.
		game.getScreen().render(0);
		return captor.getValue();
	}

	@AfterEach
	void resetPrefs() {
		Assets.getPrefs().clear();
		Assets.getPrefs().flush();
	}

	@Test
	void startShowsMainScreenWithEveryAsset() {
		assertNotNull(screen);
		TextureRegion[] regions = {Assets.bg, Assets.laban, Assets.kimlaban, Assets.nutbg, Assets.off,
				Assets.on, Assets.sosoff, Assets.soson, Assets.soundoff, Assets.soundon, Assets.xoay};
		for (TextureRegion region : regions) {
			assertNotNull(region);
		}
		for (char digit = '0'; digit <= '9'; digit++) {
			assertNotNull(Assets.numberFont.getData().getGlyph(digit));
		}
		assertNotNull(Assets.clickSound);
		assertNotNull(Assets.sosSound);
	}

	/**
	 * A tap at a world position; the world is 480x800 with y up, the screen y down. The buttons'
	 * middles: on/off 240,175; sound 57,382; SOS 422,382.
	 */
	void tap(int x, int y) {
		// The y is flipped. For example, the on/off middle at world 240,175 is sent as screen
		// 240,625.
		processor.touchDown(x, 800 - y, 0, 0);
		processor.touchUp(x, 800 - y, 0, 0);
	}

	/** Drags the strip by dx world units and renders a frame so the level is taken up. */
	void dragStrip(int dx) {
		// Centred on x 240 at screen y 55 (world 745). For dx -160, it presses at 320 and drags to
		// 160.
		processor.touchDown(240 - dx / 2, 55, 0, 0);
		processor.touchDragged(240 + dx / 2, 55, 0);
		processor.touchUp(240 + dx / 2, 55, 0, 0);
		screen.render(0);
	}

	@Test
	void torchButtonSwitchesTorchAndRestartsClick() {
		Music click = Assets.clickSound = mock(Music.class);
		tap(240, 175);
		verify(torch).flashOff();
		assertFalse(screen.on.isVisible());
		assertTrue(screen.off.isVisible());
		tap(240, 175);
		verify(torch).flashOn();
		assertTrue(screen.on.isVisible());
		assertFalse(screen.off.isVisible());
		InOrder order = inOrder(click);
		order.verify(click).stop();
		order.verify(click).play();
		order.verify(click).stop();
		order.verify(click).play();
	}

	@Test
	void stripLevelSetsBlinkInterval() {
		BitmapFont font = Assets.numberFont = spy(Assets.numberFont);
		dragStrip(-160);
		// Level 2 toggles every 0.6 - 2/20 = 0.5 s, off first.
		screen.render(0.45f);
		verifyNoInteractions(torch);
		verify(font, atLeastOnce()).draw(any(Batch.class), eq("2"), eq(225f), eq(670f));
		// The first 0.45 s stays below the 0.5 s interval. Adding 0.06 s makes 0.51 s, so the
		// first toggle switches the torch off.
		screen.render(0.06f);
		verify(torch).flashOff();
		verify(torch, never()).flashOn();
		screen.render(0.45f);
		verify(torch, never()).flashOn();
		screen.render(0.06f);
		verify(torch).flashOn();
	}

	@Test
	void blinkStopsAtLevelZeroAndWhileTorchOff() {
		// Going out to level 2 and back to level 0 must leave exactly one flashOn and nothing
		// more, even after a full second.
		dragStrip(-160);
		dragStrip(160);
		screen.render(1);
		verify(torch, times(1)).flashOn();
		verifyNoMoreInteractions(torch);
		dragStrip(-160);
		// The tap switches the torch off, and clearInvocations drops that call so the two renders
		// show the blink is idle.
		tap(240, 175);
		clearInvocations(torch);
		screen.render(1);
		screen.render(1);
		verifyNoInteractions(torch);
	}

	@Test
	void soundSwitchIsSavedAndDecidesTheNextStart() {
		Music sos = Assets.sosSound = mock(Music.class);
		// SOS is started first so that the test can check whether switching sound off stops it.
		tap(422, 382);
		tap(57, 382);
		assertFalse(Assets.getPrefs().getBoolean("soundon", true));
		assertTrue(screen.soundoff.isVisible());
		assertFalse(screen.soundon.isVisible());
		assertTrue(screen.sosoff.isVisible());
		assertFalse(screen.soson.isVisible());
		verify(sos).stop();
		// A new game reads the saved pref, so the sound-off button must still be showing.
		start();
		assertTrue(screen.soundoff.isVisible());
		assertFalse(screen.soundon.isVisible());
		tap(57, 382);
		assertTrue(Assets.getPrefs().getBoolean("soundon", false));
		start();
		assertTrue(screen.soundon.isVisible());
	}

	@Test
	void sosLoopsUntilTappedAgain() {
		Music sos = Assets.sosSound = mock(Music.class);
		tap(422, 382);
		assertTrue(screen.soson.isVisible());
		assertFalse(screen.sosoff.isVisible());
		InOrder order = inOrder(sos);
		order.verify(sos).setLooping(true);
		order.verify(sos).play();
		tap(422, 382);
		order.verify(sos).stop();
		assertTrue(screen.sosoff.isVisible());
	}

	@Test
	void soundOffSilencesClickAndSos() {
		// Sound is switched off before the mocks are installed, so the mocks record only the later
		// taps.
		tap(57, 382);
		Music click = Assets.clickSound = mock(Music.class);
		Music sos = Assets.sosSound = mock(Music.class);
		tap(240, 175);
		tap(422, 382);
		verifyNoInteractions(click, sos);
		assertTrue(screen.sosoff.isVisible());
	}

	@Test
	void needleFollowsAzimuth() {
		when(input.getAzimuth()).thenReturn(135f);
		// With azimuth 135, the expected needle rotation is 45, i.e. 180 - 135.
		screen.render(0);
		assertEquals(45f, screen.kim.getRotation());
	}

	@Test
	void backAsksTheAppToExit() {
		// The real app is restored in finally so that later tests keep the headless backend.
		Application app = Gdx.app;
		Gdx.app = mock(Application.class);
		try {
			processor.keyDown(Keys.A);
			verify(Gdx.app, never()).exit();
			processor.keyDown(Keys.BACK);
			verify(Gdx.app).exit();
		} finally {
			Gdx.app = app;
		}
	}
}
