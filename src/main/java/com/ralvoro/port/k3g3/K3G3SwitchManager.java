/*
 * Turns switches on and off through Switch.connect, using the inherited convertSwitch to map a
 * device name to a switch number. A number of 0, or a negative Switch.connect result, gives false.
 */
package com.ralvoro.port.k3g3;

import com.ralvoro.port.SwitchManager;
import com.ralvoro.port.x3a.lib.Switch;

public class K3G3SwitchManager extends SwitchManager {
    public boolean enable(String strDevice) {
        int power = convertSwitch(strDevice);
        if (power == 0)
            return false;
        if (Switch.connect(power, true) < 0)
            return false;
        return true;
    }
    
    public boolean disable(String strDevice) {
        int power = convertSwitch(strDevice);
        if (power == 0)
            return false;
        if (Switch.connect(power, false) < 0)
            return false;     
        return true;
    }
}
