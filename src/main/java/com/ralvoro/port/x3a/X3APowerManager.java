/*
 * Switches device power through Power.enable, running MCUHub GPIO calls first for some devices.
 * ESAM never reaches Power.enable and is handled by GPIO calls alone.
 */
package com.ralvoro.port.x3a;

import com.ralvoro.port.Device;
import com.ralvoro.port.PowerManager;
import com.ralvoro.port.x3a.lib.Power;

public class X3APowerManager extends PowerManager {
	public boolean enable(String strDevice) {
		int device = Device.convertDevice(strDevice);
		if (device == 0)
			return false;
		if (Device.ESAM == device) {
			// ESAM enable returns true whatever the GPIO calls return, while disable returns the
			// result of set_gpio_value.
			MCUHub.getInstance().set_gpio_dir(0, 1 << 8);
			MCUHub.getInstance().set_gpio_value(1 << 8, 0);
			return true;
		}
		if (Device.RS232 == device || Device.RS485 == device) {
			// 0x38 covers bits 3, 4 and 5. The value call passes 1 << 4 = 0x10 and 0x38 & ~0x10 =
			// 0x28, while disable passes 0x38 and 0 for the same bits.
			MCUHub.getInstance().set_gpio_func(0, 0x38);
			MCUHub.getInstance().set_gpio_dir(0, 0x38);
			MCUHub.getInstance().set_gpio_value((1 << 4), 0x38 & ~(1 << 4));
		}
		if (Power.enable(device, true) < 0)
			return false;
		return true;
	}
	
	public boolean disable(String strDevice) {
		int device = Device.convertDevice(strDevice);
		if (device == 0)
			return false;
		if (Device.ESAM == device) {
			MCUHub.getInstance().set_gpio_dir(0, 1 << 8);
			return MCUHub.getInstance().set_gpio_value(0, 1 << 8);
		}
		if (Device.RS232 == device || Device.RS485 == device) {
			MCUHub.getInstance().set_gpio_func(0, 0x38);
			MCUHub.getInstance().set_gpio_dir(0, 0x38);
			MCUHub.getInstance().set_gpio_value(0x38, 0);
		}
		if (Power.enable(device, false) < 0)
			return false;		
		return true;
	}
	
	public boolean check(String strDevice) {
		return false;
	}
    
    public int getBackupPowerSOC() {
        // Reads index 1 of Power.getPower, where the K3G3 port reads index 0.
        return Power.getPower(1);
    }
}
