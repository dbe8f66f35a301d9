/*
 * Serial link on an MCUHub channel that also needs PWM channel 1 running. open starts PWM with
 * arguments 38000 and 50 before the inherited serial open, and close stops PWM before closing
 * serial.
 */
package com.ralvoro.port.x3a;

public class IRDALink extends MCULink {
    public IRDALink(int id) {
        super(id);
    }
    
    public boolean open(String conf) {
        try {
            boolean ret = MCUHub.getInstance().open_pwm(1, 38000, 50);
            // A failed or throwing PWM start returns false before any serial channel is touched.
            if (!ret)
                return false;
        } catch(Exception e) {
            return false;           
        }
        boolean opened = super.open(conf);
        // A serial channel that did not open stops the PWM carrier again.
        if (!opened) close();
        return opened;
    }
    
    public void close() {
        try {
            MCUHub.getInstance().close_pwm(1);
        } catch(Exception e) {
        }
        super.close();
    }
}
