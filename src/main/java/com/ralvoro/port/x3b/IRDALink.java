/*
 * Infrared link that starts MCU PWM channel 1 with arguments 38000 and 50 before opening the
 * inherited MCU link, and stops that PWM on close.
 */
package com.ralvoro.port.x3b;

import com.ralvoro.port.x3a.MCUHub;
import com.ralvoro.port.x3a.MCULink;

public class IRDALink extends MCULink {
	public IRDALink(int gpioId) {
		super(gpioId);
	}
	
	public boolean open(String conf) {
		try {
			boolean rc = MCUHub.getInstance().open_pwm(1, 38000, 50);
			if ( !rc ) {
				return false;
			}
		} catch ( Exception e ) {
			return false;				
		}
		boolean opened = super.open(conf);
		// A serial channel that did not open stops the PWM carrier again.
		if (!opened) close();
		return opened;
	}
	
	public void close() {
		try {
			// Exceptions are ignored so that super.close() always runs.
			MCUHub.getInstance().close_pwm(1);
		} catch ( Exception e ) {
		}
		super.close();
	}
}
