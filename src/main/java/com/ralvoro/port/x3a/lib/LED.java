/*
 * Binds one native call from the "pda" library that sets three LED values.
 */
package com.ralvoro.port.x3a.lib;

public class LED {
	static {
		System.loadLibrary("pda");
	}
	
	public static native int led(int led1, int led2, int led3);	
}
