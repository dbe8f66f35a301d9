/*
 * Loads the native pda library on first use and forwards switch calls, the key query included, to
 * it.
 */
package com.ralvoro.port.x3a.lib;

public class Switch {
	static {
		System.loadLibrary("pda");
	}

	/**
	 * Sets the switch of a Device or SwitchManager number; a negative result is a failure. For
	 * 105 (KeyReturn) it returns the raw code of the key held, or a negative value for none.
	 */
	public static native int connect(int device, boolean on);
}
