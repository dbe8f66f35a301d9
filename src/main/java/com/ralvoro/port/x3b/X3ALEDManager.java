/*
 * Forwards red, green and blue straight to native LED.led and discards its result.
 */
package com.ralvoro.port.x3b;

import com.ralvoro.port.LEDManager;
import com.ralvoro.port.x3a.lib.LED;

public class X3ALEDManager extends LEDManager {
	public void show(int r, int g, int b) {
		LED.led(r, g, b);
	}
}
