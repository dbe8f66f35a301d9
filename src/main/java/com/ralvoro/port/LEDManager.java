/*
 * Abstract LED control; show takes an LED index, color and value whose meaning is left to
 * device-specific subclasses.
 */
package com.ralvoro.port;

abstract public class LEDManager {
	abstract  public void show(int led,int color, int value);
}
