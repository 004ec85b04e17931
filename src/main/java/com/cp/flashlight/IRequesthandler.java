/*
 * The platform implements this so the game can switch the device flashlight on and off.
 */
package com.cp.flashlight;

public interface IRequesthandler {
	public void flashOn();
	public void flashOff();
}
