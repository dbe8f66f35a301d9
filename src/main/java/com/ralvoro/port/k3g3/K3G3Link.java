/*
 * Drives the serial port /dev/ttySAC1 as a Link through the Serial wrapper. open parses a
 * colon-separated config and replaces any earlier Serial, write and read use its streams, and
 * close drops it. While no port is open, each I/O method returns 0 or does nothing.
 */
package com.ralvoro.port.k3g3;

import com.ralvoro.port.Link;
import com.ralvoro.port.x3a.lib.Serial;

import java.io.File;
import java.io.IOException;

public class K3G3Link extends Link {
    private final static File tty_link = new File("/dev/ttySAC1");
    private Serial link = null;
    
    public boolean open(String conf) {
		// conf has the form bps:parity:databits:stopbits, so "115200:E:8:1" gives 115200 bps, even
		// parity, 8 data bits and 1 stop bit. Fewer than four fields, or a non-number, throws out
		// of open.
		String param[] = conf.split(":");
		int bps = Integer.parseInt(param[0]);
		int databits = Integer.parseInt(param[2]);
		int stopbits = Integer.parseInt(param[3]);
		if (stopbits == 0)
			stopbits = 1;
		// Parity letters other than E/EVEN or O/ODD, in any case, fall back to none.
		int parity = Serial.PARITY_NONE;
		if (param[1].equalsIgnoreCase("E") || param[1].equalsIgnoreCase("EVEN")) {
			parity = Serial.PARITY_EVEN;
		} else if(param[1].equalsIgnoreCase("O") || param[1].equalsIgnoreCase("ODD")){
			parity = Serial.PARITY_ODD;
		}
		try {
			// Closing first releases a port opened by an earlier call before a new Serial takes
			// its place.
			close();
			link = new Serial(tty_link);
			if (link == null) {
				return false;
			} else {
				link.setOption(bps, parity, databits, stopbits);
				return true;
			}
		} catch (SecurityException e) {
			return false;
		} catch (IOException e) {
			return false;
		}
    }
    
    public void close() {
        if (link == null)
        	return;
        link.close();
        link = null;
    }

    public int write(byte[] buf, int offset, int length) {
        if (link == null)
        	return 0;
        try {
			link.getOutputStream().write(buf, offset, length);
			link.getOutputStream().flush();
		} catch (IOException e) {
			return 0;
		}
        return length;
    }
    
    public int read(byte[] buf, int offset, int length) {
        if (link == null)
        	return 0;
        try {
        	// Reading only what available() reports keeps the call from blocking; with 5 bytes
        	// waiting and length 64, it reads at most 5.
        	int valid = link.getInputStream().available();
        	if (valid <= 0)
        		return 0;
        	if (length > valid)
        		length = valid;
			return link.getInputStream().read(buf, offset, length);
		} catch (IOException e) {
			return 0;
		}
    }
    
    public void clear_input() {
        if (link == null)
        	return;
        link.flushInput();
    }
    
    public void clear_output() {        
    }
    
    public byte[] xfer(byte[] buf, int offset, int length) {
        return null;
    }
}
