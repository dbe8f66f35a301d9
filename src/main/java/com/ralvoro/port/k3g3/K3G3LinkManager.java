/*
 * Hands out Links by device name, matched case-insensitively. UHF, HF, SCAN, 1DSCANNER and IRDA
 * all get the same lazily created K3G3Link, so they share one serial port and whatever settings
 * were last passed to its open. RS232, RS485 and unknown names get null.
 */
package com.ralvoro.port.k3g3;

import com.ralvoro.port.Link;
import com.ralvoro.port.LinkManager;

public class K3G3LinkManager extends LinkManager {
	Link comLink = null;
	private Link getComink() {
		if (comLink == null) {
			comLink = new K3G3Link();
		}
		return comLink;
	}
	
	public Link getLink(String strDevice) {
		if (strDevice.equalsIgnoreCase("UHF") 
		    || strDevice.equalsIgnoreCase("HF")) {
			return getComink();
		} else if (strDevice.equalsIgnoreCase("SCAN") 
				   || strDevice.equalsIgnoreCase("1DSCANNER")) {
			return getComink();
		} else if (strDevice.equalsIgnoreCase("IRDA")) {
			return getComink();
		} else if (strDevice.equalsIgnoreCase("RS232")) {
			return null;
		} else if (strDevice.equalsIgnoreCase("RS485")) {
			return null;
		} else
			return null;
	}
	
	public void pause() {
	}
	
	public void goon() {
	}
}
