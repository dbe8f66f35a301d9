/*
 * LED output for this device: show takes r, g and b and does nothing with them.
 */
package com.ralvoro.port.k3g3;

import com.ralvoro.port.LEDManager;

public class K3G3LEDManager extends LEDManager {
  public void show(int r, int g, int b) {
  	
  }
}
