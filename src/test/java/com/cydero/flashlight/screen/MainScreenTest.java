package com.cydero.flashlight.screen;

import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.Mockito.*;

import com.badlogic.gdx.InputProcessor;
import com.cydero.flashlight.FlashLight;
import com.cydero.flashlight.IRequesthandler;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The timer-driven blink of this stage, on the backend that the other MainScreenTest sets up. That
 * backend runs no loop, so the timer's task never runs here: the tests only see what is scheduled.
 */
class MainScreenTest {
	IRequesthandler torch;
	MainScreen screen;
	InputProcessor processor;

	@BeforeAll
	static void backend() {
		com.cp.flashlight.screen.MainScreenTest.backend();
	}

	@BeforeEach
	void start() {
		torch = mock(IRequesthandler.class);
		FlashLight game = new FlashLight(torch);
		processor = com.cp.flashlight.screen.MainScreenTest.startGame(game);
		screen = (MainScreen) game.getScreen();
	}

	/** Drags along the top strip by dx world units and renders a frame so the level is taken up. */
	void dragStrip(int dx) {
		processor.touchDown(200, 55, 0, 0);
		processor.touchDragged(200 + dx, 55, 0);
		processor.touchUp(200 + dx, 55, 0, 0);
		screen.render(0);
	}

	void tapTorchButton() {
		processor.touchDown(240, 625, 0, 0);
		processor.touchUp(240, 625, 0, 0);
	}

	@Test
	void torchSwitchedOffAndOnBelowLevelOneLeavesBlinkToTheStrip() {
		dragStrip(50);
		tapTorchButton();
		tapTorchButton();
		assertFalse(screen.flashTask.isScheduled());
		dragStrip(100);
		assertTrue(screen.flashTask.isScheduled());
	}

	@Test
	void blinkStoppedAtLevelZeroLeavesTorchOn() {
		dragStrip(150);
		assertTrue(screen.flashTask.isScheduled());
		dragStrip(-150);
		assertFalse(screen.flashTask.isScheduled());
		verify(torch).flashOn();
	}
}
