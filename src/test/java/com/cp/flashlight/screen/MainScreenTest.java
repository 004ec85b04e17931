package com.cp.flashlight.screen;

import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.Mockito.*;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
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

/**
 * Runs the game as the desktop start joins it, on the headless backend with a mocked GL, and taps
 * at world positions through the input processor that BaseScreen.show() sets.
 */
class MainScreenTest {
	static Input input = mock(Input.class);
	IRequesthandler torch;
	FlashLight game;
	MainScreen screen;
	InputProcessor processor;

	@BeforeAll
	static void backend() {
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		// No render loop: the tests drive every frame themselves.
		config.updatesPerSecond = -1;
		new HeadlessApplication(new ApplicationAdapter() {}, config);
		GL20 gl = mock(GL20.class);
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		doAnswer(i -> answerOne(i.getArgument(1), GL20.GL_COMPILE_STATUS, i.getArgument(2)))
				.when(gl).glGetShaderiv(anyInt(), anyInt(), any());
		doAnswer(i -> answerOne(i.getArgument(1), GL20.GL_LINK_STATUS, i.getArgument(2)))
				.when(gl).glGetProgramiv(anyInt(), anyInt(), any());
		Gdx.gl = Gdx.gl20 = gl;
		Gdx.graphics = spy(Gdx.graphics);
		doReturn(480).when(Gdx.graphics).getWidth();
		doReturn(800).when(Gdx.graphics).getHeight();
		Gdx.input = input;
	}

	static Object answerOne(int pname, int status, IntBuffer params) {
		if (pname == status) {
			params.put(0, 1);
		}
		return null;
	}

	@BeforeEach
	void start() {
		reset(input);
		resetPrefs();
		torch = mock(IRequesthandler.class);
		game = new FlashLight(torch);
		game.create();
		game.resize(480, 800);
		screen = (MainScreen) game.getScreen();
		ArgumentCaptor<InputProcessor> captor = ArgumentCaptor.forClass(InputProcessor.class);
		verify(input).setInputProcessor(captor.capture());
		processor = captor.getValue();
		screen.render(0);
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
}
