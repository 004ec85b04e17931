package com.cp.flashlight.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.cp.flashlight.FlashLight;

/**
 * Desktop start: a 480x800 window running the game, with the torch stand-in from stubs/.
 */
public class DesktopLauncher {
	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("FlashLight");
		config.setWindowedMode(480, 800);
		new Lwjgl3Application(new FlashLight(new DesktopTorch()), config);
	}
}
