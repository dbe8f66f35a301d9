/*
 * Hands out one Link per channel, chosen by case-insensitive device name, created on first request
 * and reused after that. pause and goon forward to static MCUHub methods.
 */
package com.ralvoro.port.x3b;

import com.ralvoro.port.Link;
import com.ralvoro.port.LinkManager;
import com.ralvoro.port.x3a.MCUHub;
import com.ralvoro.port.x3a.MCULink;

public class X3ALinkManager extends LinkManager {
	Link rfidLink = null;
	Link scanLink = null;
	Link esamLink = null;
	Link psamLink = null;
	Link irdaLink = null;

	private Link getRfidLink() {
		if ( rfidLink == null ) {
			// MCULink ids 0, 1 and 2 back the rfid, scan and esam links.
			rfidLink = new MCULink(0);
		}
		
		return rfidLink;
	}
	
	private Link getScanLink() {
		if ( scanLink == null ) {
			scanLink = new MCULink(1);
		}
		
		return scanLink;
	}

	private Link getEsamLink() {
		if ( esamLink == null ) {
			esamLink = new MCULink(2);
		}
		
		return esamLink;
	}

	private Link getPsamLink() {
		if ( psamLink == null ) {
			psamLink = new PSAMLink();
		}
		
		return psamLink;
	}

	private Link getIrdaLink() {
		if ( irdaLink == null ) {
			irdaLink = new IRDALink(1);
		}
		
		return irdaLink;
	}
	
	public Link getLink(String strDevice) {
	    
	    // A null name throws NullPointerException, and an unknown one returns null. HF gets the
	    // scanner link, and RS232 and RS485 get the IrDA link, so each of those names shares one
	    // object with another name.
	    if ( strDevice.equalsIgnoreCase("UHF") )
	    	return getRfidLink();
	    else if ( strDevice.equalsIgnoreCase("HF") )
	    	return getScanLink();
	    else if ( strDevice.equalsIgnoreCase("SCAN") || strDevice.equalsIgnoreCase("1DSCANNER") )
	    	return getScanLink();
	    else if ( strDevice.equalsIgnoreCase("ESAM") )
	    	return getEsamLink();
	    else if ( strDevice.equalsIgnoreCase("PSAM") )
	    	return getPsamLink();
	    else if ( strDevice.equalsIgnoreCase("IRDA") )
	    	return getIrdaLink();
		else if(strDevice.equalsIgnoreCase("RS232"))
			return getIrdaLink();
		else if(strDevice.equalsIgnoreCase("RS485"))
			return getIrdaLink();
	    
	    return null;
	}
	
	public void pause() {
		MCUHub.pause();
	}
	
	public void goon() {
		MCUHub.goon();
	}
}
