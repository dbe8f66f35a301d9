/*
 * Switches named peripherals on or off. ESAM and RS485Send drive MCU GPIO 14 and 9 through MCUHub
 * and return true at once. Other constants go to native Switch.connect, with 2 remapped to 3 and a
 * negative result meaning failure. Names that convertSwitch maps to 0 are rejected.
 */
package com.ralvoro.port.x3b;

import com.ralvoro.port.Device;
import com.ralvoro.port.SwitchManager;
import com.ralvoro.port.x3a.MCUHub;
import com.ralvoro.port.x3a.lib.Switch;

public class X3ASwitchManager extends SwitchManager {
	public boolean enable(String strDevice) {
		int devConstant = SwitchManager.convertSwitch(strDevice);
		if ( devConstant == 0 )
			return false;
		
		if ( Device.ESAM == devConstant ) {
			//MCU gpio 14
			MCUHub.getInstance().set_gpio_dir(0, 0x4000);
			// Enable passes mask 0x4000, bit 14, as the first value argument; disable passes it as
			// the second.
			MCUHub.getInstance().set_gpio_value(0x4000, 0);
			return true;
		} else if ( SwitchManager.RS485Send == devConstant ) {
			//MCU gpio 9
			MCUHub.getInstance().set_gpio_dir(0, 0x200);
			MCUHub.getInstance().set_gpio_value(0x200, 0);
			return true;
		}

		// disable applies the same remap, so both directions send the same number to the native
		// call.
		if ( devConstant == 2 )
			devConstant = 3;
        if ( Switch.connect(devConstant, true) < 0 )
        	return false;
		
		return true;		
	}
	
	public boolean disable(String strDevice) {
		int devConstant = SwitchManager.convertSwitch(strDevice);
		if ( devConstant == 0 )
			return false;

		if ( Device.ESAM == devConstant ) {
			//MCU gpio 14
			MCUHub.getInstance().set_gpio_dir(0, 0x4000);
			MCUHub.getInstance().set_gpio_value(0, 0x4000);
			return true;
		} else if ( SwitchManager.RS485Send == devConstant ) {
			//MCU gpio 9
			MCUHub.getInstance().set_gpio_dir(0, 0x200);
			MCUHub.getInstance().set_gpio_value(0, 0x200);
			return true;
		}

		if ( devConstant == 2 )
			devConstant = 3;
        if ( Switch.connect(devConstant, false) < 0 )
        	return false;
		
		return true;
	}	
}
