/*
 * Link over one numbered serial channel of the MCUHub singleton; id picks the channel, and every
 * call passes it on. Hub exceptions become false in open and 0 in read and write, while close and
 * the clear methods ignore them.
 */
package com.ralvoro.port.x3a;

import com.ralvoro.port.Link;

public class MCULink extends Link {
    private int id = -1;
    
    public MCULink(int id) {
        this.id = id;
    }
    
    public boolean open(String conf) {
        // conf is bps:parity:databits:stopbits, as in "9600:N:8:2". A stop-bit value of 2 selects
        // SERIAL_STOPBITS_2, and any other value, 0 included, selects SERIAL_STOPBITS_1. Parsing
        // happens outside the try, so a short or non-numeric conf throws.
        String param[] = conf.split(":");
        int bps = Integer.parseInt(param[0]);
        int databits = Integer.parseInt(param[2]);
        int stopbits = Integer.parseInt(param[3]);
        stopbits = (2 == stopbits) ? MCUHub.SERIAL_STOPBITS_2 : MCUHub.SERIAL_STOPBITS_1;
        int parity = MCUHub.SERIAL_PARITY_NONE;
        if (param[1].equalsIgnoreCase("E") || param[1].equalsIgnoreCase("EVEN")) {
            parity = MCUHub.SERIAL_PARITY_EVEN;
        } else if(param[1].equalsIgnoreCase("O") || param[1].equalsIgnoreCase("ODD")){
            parity = MCUHub.SERIAL_PARITY_ODD;
        }
        try {
            // Closing the channel first lets open reconfigure a channel that is already open.
            MCUHub.getInstance().close_serial(id);
            return MCUHub.getInstance().open_serial(id, bps, databits, stopbits, parity);
        } catch(Exception e) {
            return false;
        }
    }
    
    public void close() {
        try {
            MCUHub.getInstance().close_serial(id);
        } catch(Exception e) {
        }
    }

    public int write(byte[] buf, int offset, int length) {
        // -1 and -2 are argument errors, kept apart from 0 for a failed hub call. A 10-byte buffer
        // with offset 8 and length 4 gives 12 > 10, so -2.
        if (buf == null)
            return -1;
        if (offset + length > buf.length)
            return -2;
        try {
            return MCUHub.getInstance().write_serial(id, buf, offset, length);
        } catch(Exception e) {
            return 0;
        }
    }
    
    public int read(byte[] buf, int offset, int length) {
        if (buf == null)
            return -1;
        if (offset + length > buf.length)
            return -2;
        try {
            return MCUHub.getInstance().read_serial(id, buf, offset, length);
        } catch(Exception e) {
            return 0;
        }
    }
    
    public void clear_input() {
        try {
            MCUHub.getInstance().clear_serial_input(id);
        } catch(Exception e) {
        }
    }
    
    public byte[] xfer(byte[] buf, int offset, int length) {
        return null;
    }
    
    public void clear_output() {
        try {
            MCUHub.getInstance().clear_serial_output(id);
        } catch(Exception e) {
        }
    }
}
