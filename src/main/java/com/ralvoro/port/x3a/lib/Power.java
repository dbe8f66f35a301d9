/*
 * Loads the native pda library when the class is first used and forwards rail and battery calls to
 * it.
 */
package com.ralvoro.port.x3a.lib;

public class Power {
	static {
		System.loadLibrary("pda");
	}

	/**
	 * Switches the rail of a Device number on or off; a negative result is a failure.
	 */
	public static native int enable(int device, boolean on);
	/**
	 * The charge of battery id in percent.
	 */
	public static native int getPower(int id);
}
