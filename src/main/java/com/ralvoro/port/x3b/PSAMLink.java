/*
 * PSAM link over MCUHub: open calls open_psam(9600) and keeps the returned bytes, read copies
 * those bytes out, and xfer passes a slice of the buffer to xfer_psam and returns its reply. write
 * and both clear methods do nothing.
 */
package com.ralvoro.port.x3b;

import com.ralvoro.port.Link;
import com.ralvoro.port.x3a.MCUHub;

public class PSAMLink extends Link {

	byte[] atr = null;
	
	@Override
	public boolean open(String conf) {
		try {
			atr = MCUHub.getInstance().open_psam(9600);
		} catch ( Exception e ) {
			atr = null;
		}
		
		if ( atr != null )
			return true;
		else
			return false;
	}

	@Override
	public void close() {
		try {
			MCUHub.getInstance().close_psam();
		} catch ( Exception e ) {
		}
	}

	@Override
	public int write(byte[] buf, int index, int length) {
		return 0;
	}

	@Override
	public void clear_input() {		
	}

	@Override
	public void clear_output() {
	}

	@Override
	public int read(byte[] buf, int offset, int wantread) {
		// Returns -1 for a null buffer, -2 when offset plus wantread overruns it, and 0 when no
		// bytes are stored.
		if ( buf == null ) return -1;
		if ( offset + wantread > buf.length ) return -2;

		if ( atr == null )
			return 0;

		// Example: 12 stored bytes with wantread 32 copy and return 12; every read starts at byte
		// 0.
		if ( wantread > atr.length ) {
			wantread = atr.length;
		}
		
		System.arraycopy(atr, 0, buf, offset, wantread);
		 
	    return wantread;
	}

	@Override
	public byte[] xfer(byte[] buf, int index, int length) {
	    if ( buf == null ) return null;
	    // Bad bounds and exceptions both yield null.
	    if ( index + length > buf.length ) return null;

	    try {
		    return MCUHub.getInstance().xfer_psam(buf, index, length);
	    } catch ( Exception e ) {
	    	return null;
	    }
	}
}
