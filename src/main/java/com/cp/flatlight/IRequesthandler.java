/*
 * Platform callbacks the screen uses to switch the device flash on and off.
 */
package com.cp.flatlight;

public interface IRequesthandler {
	void flashOn();

	void flashOff();

}
