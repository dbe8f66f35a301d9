/*
 * Hands out one lazily created Link per device group by case-insensitive name, so repeated calls
 * return the same object and its open state. UHF and HF share MCULink channel 0, SCAN and
 * 1DSCANNER use channel 1, ESAM uses channel 2, and PSAM gets a PSAMLink. IRDA, RS232 and RS485
 * share one IRDALink. Other names give null.
 */
package com.ralvoro.port.x3a;

import com.ralvoro.port.Link;
import com.ralvoro.port.LinkManager;

public class X3ALinkManager extends LinkManager {
    Link rfidLink = null;
    Link scanLink = null;
    Link esamLink = null;
    Link psamLink = null;
    Link irdaLink = null;
    private Link getRfidLink() {
    	if (rfidLink == null)
    		rfidLink = new MCULink(0);
    	return rfidLink;
    }
    private Link getScanLink() {
    	if (scanLink == null)
    		scanLink = new MCULink(1);
    	return scanLink;
    }
    private Link getEsamLink() {
    	if (esamLink == null)
    		esamLink = new MCULink(2);
    	return esamLink;
    }
    
    private Link getPsamLink() {
    	if (psamLink == null)
    		psamLink = new PSAMLink();
    	return psamLink;
    }
    
    /**
     * IRDALink and the scan link both use hub channel 1, and each open starts with
     * close_serial(1), so opening one closes the serial channel the other had open.
     */
    private Link getIrdaLink() {
    	if (irdaLink == null)
    		irdaLink = new IRDALink(1);
    	return irdaLink;
    }
    
    public Link getLink(String strDevice) {
    	if (strDevice.equalsIgnoreCase("UHF") 
    	    || strDevice.equalsIgnoreCase("HF")) {
    		return getRfidLink();
    	} else if (strDevice.equalsIgnoreCase("SCAN") 
    			   || strDevice.equalsIgnoreCase("1DSCANNER")) {
    		return getScanLink();
    	} else if (strDevice.equalsIgnoreCase("ESAM")) {
    		return getEsamLink();
    	} else if (strDevice.equalsIgnoreCase("PSAM")) {
    		return getPsamLink();
    	} else if (strDevice.equalsIgnoreCase("IRDA")) {
    		return getIrdaLink();
        } else if (strDevice.equalsIgnoreCase("RS232")) {
        	return getIrdaLink();
        } else if (strDevice.equalsIgnoreCase("RS485")) {
        	return getIrdaLink();
        } else
    		return null;
    }
    
    /**
     * pause and goon forward to MCUHub's static methods.
     */
    public void pause() {
    	MCUHub.pause();
    }
    
    public void goon() {
    	MCUHub.goon();
    }
}
