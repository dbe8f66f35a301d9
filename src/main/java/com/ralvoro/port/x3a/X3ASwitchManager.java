/*
 * Switches named peripherals on or off: ESAM and RS485Send drive single MCU GPIO pins through
 * MCUHub, and any other constant goes to native Switch.connect, where a negative result means
 * failure. Names that convertSwitch maps to 0 are rejected.
 */
package com.ralvoro.port.x3a;

import com.ralvoro.port.Device;
import com.ralvoro.port.SwitchManager;
import com.ralvoro.port.x3a.lib.Switch;

public class X3ASwitchManager extends SwitchManager {
	public boolean enable(String strDevice) {
		int devConstant = SwitchManager.convertSwitch(strDevice);
		if ( devConstant == 0 )
			return false;

		if ( Device.ESAM == devConstant ) {
			//MCU gpio 14
			MCUHub.getInstance().set_gpio_dir(0, 0x4000);
			// Mask 0x4000 is bit 14; enable passes it as the first value argument and disable as
			// the second.
			MCUHub.getInstance().set_gpio_value(0x4000, 0);
		} else if ( SwitchManager.RS485Send == devConstant ) {
			//MCU gpio 9
			MCUHub.getInstance().set_gpio_dir(0, 0x200);
			// Mask 0x200 is bit 9, driven the same way.
			MCUHub.getInstance().set_gpio_value(0x200, 0);
		} else {
	        if ( Switch.connect(devConstant, true) < 0 )
	        	return false;
		}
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
		} else if ( SwitchManager.RS485Send == devConstant ) {
			//MCU gpio 9
			MCUHub.getInstance().set_gpio_dir(0, 0x200);
			MCUHub.getInstance().set_gpio_value(0, 0x200);
		} else {
	        if ( Switch.connect(devConstant, false) < 0 )
	        	return false;
		}
		return true;
	}
}
