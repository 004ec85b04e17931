/*
 * Starts the libGDX game: keeps the platform flash handler in a static field that screens call,
 * loads every asset synchronously, then shows the main screen.
 */
package com.cp.flashlight;

import com.badlogic.gdx.Game;
import com.cp.flashlight.resource.Assets;
import com.cp.flashlight.screen.MainScreen;

public class FlashLight extends Game {
	
	public static IRequesthandler mRequestHandler;
	MainScreen mainScreen;
	public FlashLight(IRequesthandler mRequestHandler) {
		
		FlashLight.mRequestHandler = mRequestHandler;
	}
	@Override
	public void create () {
		Assets.loadAssets();
		Assets.assetManager.finishLoading();
		Assets.setupTexure();
		mainScreen = new MainScreen(this);
		setScreen(mainScreen);
	}

}
