/*
 * Switches device power through Power.enable after mapping the name with Device.convertDevice.
 * Both enable and disable return false when the name converts to 0 or when Power.enable returns a
 * negative value.
 */
package com.ralvoro.port.k3g3;

import com.ralvoro.port.Device;
import com.ralvoro.port.PowerManager;
import com.ralvoro.port.x3a.lib.Power;

public class K3G3PowerManager extends PowerManager {
	public boolean enable(String strDevice) {
		int device = Device.convertDevice(strDevice);
		if (device == 0)
			return false;
		// IRDA is passed to Power.enable as 9 rather than its Device code.
		if (Device.IRDA == device)
			device = 9;
		if (Power.enable(device, true) < 0)
			return false;
		return true;
	}
	
	public boolean disable(String strDevice) {
		int device = Device.convertDevice(strDevice);
		if (device == 0)
			return false;
		if (Device.IRDA == device)
			device = 9;
		if (Power.enable(device, false) < 0)
			return false;		
		return true;
	}
	
	public boolean check(String strDevice) {
		return false;
	}
    
    public int getBackupPowerSOC() {
        return Power.getPower(0);
    }
}
