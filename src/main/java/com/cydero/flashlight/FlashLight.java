/*
 * Game entry point that keeps the platform flash handler in a static field for screens, then loads
 * every asset synchronously before showing the main screen.
 */
package com.cydero.flashlight;

import com.badlogic.gdx.Game;
import com.cydero.flashlight.resource.Assets;
import com.cydero.flashlight.screen.MainScreen;

public class FlashLight extends Game {
	public FlashLight(IRequesthandler requestHandler) {

		mRequestHandler = requestHandler;
	}
	public static IRequesthandler mRequestHandler;
	MainScreen mainScreen;
	
	@Override
	public void create () {
		Assets.loadAssets();
		Assets.assetManager.finishLoading();
		Assets.setupTexure();
	    mainScreen = new MainScreen(this);
		setScreen(mainScreen);
	}


}
