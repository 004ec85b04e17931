/*
 * Game entry point that stores the platform flash handler in a static field, then on create loads
 * every asset synchronously, binds the regions and shows the main screen.
 */
package com.cp.flatlight;

import com.badlogic.gdx.Game;
import com.cp.flatlight.resource.Assets;
import com.cp.flatlight.screen.MainScreen;

public class FlashLight extends Game {

	public static IRequesthandler mRequestHandler;
	MainScreen mainScreen;

	public FlashLight(IRequesthandler mRequestHandler) {
		FlashLight.mRequestHandler = mRequestHandler;

	}

	@Override
	public void create() {
		Assets.loadAssets();
		// Blocks until the queue is loaded, because setupTexure reads the assets with get.
		Assets.assetManager.finishLoading();
		Assets.setupTexure();
		mainScreen = new MainScreen(this);
		setScreen(mainScreen);
	}
}
