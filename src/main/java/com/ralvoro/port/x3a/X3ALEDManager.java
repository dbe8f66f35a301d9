/*
 * LED output for this device: show passes r, g and b straight to LED.led.
 */
package com.ralvoro.port.x3a;

import com.ralvoro.port.LEDManager;
import com.ralvoro.port.x3a.lib.LED;

public class X3ALEDManager extends LEDManager {
  public void show(int r, int g, int b) {
  	LED.led(r, g, b);
  }
}
