/*
 * Link to the PSAM through MCUHub. open ignores conf, calls open_psam(9600) and keeps the returned
 * bytes as atr, succeeding only when they are non-null. read hands back a copy of those bytes, and
 * xfer exchanges bytes through the hub.
 */
package com.ralvoro.port.x3a;

import com.ralvoro.port.Link;

public class PSAMLink extends Link {
    byte[] atr = null;
    public boolean open(String conf) {
        try {
            atr = MCUHub.getInstance().open_psam(9600);
        } catch(Exception e) {
            atr = null;
        }
        if (atr != null)
            return true;
        else
            return false;
    }
    
    public void close() {
        try {
            MCUHub.getInstance().close_psam();
        } catch(Exception e) {
        }
    }

    public int write(byte[] buf, int offset, int length) {
        return 0;
    }
    
    /**
     * Each read copies from the start of atr, so repeated reads return the same bytes; a 12-byte
     * atr with length 32 copies and returns 12.
     */
    public int read(byte[] buf, int offset, int length) {
        if (buf == null)
            return -1;
        if (offset + length > buf.length)
            return -2;
        if (null == atr) {
            return 0;
        }
        if (length > atr.length)
            length = atr.length;
        System.arraycopy(atr, 0, buf, offset, length);
        return length;
    }
    
    public void clear_input() {
    }
    
    public void clear_output() {
    }
    
    /**
     * Returns the hub's reply to the given bytes, or null on bad arguments or any hub exception.
     */
    public byte[] xfer(byte[] buf, int offset, int length) {
        if (buf == null)
            return null;
        if (offset + length > buf.length)
            return null;
        try {
            return MCUHub.getInstance().xfer_psam(buf, offset, length);
        } catch(Exception e) {
            return null;
        }
    }
}
