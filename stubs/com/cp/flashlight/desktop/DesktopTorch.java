package com.cp.flashlight.desktop;

import com.badlogic.gdx.Gdx;
import com.cp.flashlight.IRequesthandler;

/**
 * Stand-in for the phone's camera torch, which a desktop does not have: it only logs each switch.
 */
public class DesktopTorch implements IRequesthandler {
	public void flashOn() {
		Gdx.app.log("torch", "on");
	}

	public void flashOff() {
		Gdx.app.log("torch", "off");
	}
}
