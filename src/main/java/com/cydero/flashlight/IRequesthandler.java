/*
 * Platform hook through which the shared code switches the device flash on or off.
 */
package com.cydero.flashlight;

public interface IRequesthandler {
	public void flashOn();
	public void flashOff();
}
