/*
 * Powers named peripherals on or off. ESAM uses one MCU GPIO (mask 0x100, bit 8) and returns
 * early. RS232 and RS485 set three MCU GPIOs before also calling native Power.enable, and other
 * devices go straight to Power.enable. check always returns false.
 */
package com.ralvoro.port.x3b;

import com.ralvoro.port.Device;
import com.ralvoro.port.PowerManager;
import com.ralvoro.port.x3a.MCUHub;
import com.ralvoro.port.x3a.lib.Power;

public class X3APowerManager extends PowerManager {
	public boolean enable(String strDevice) {
		int devConstant = Device.convertDevice(strDevice);
		if ( devConstant == 0 )
			return false;

		if ( Device.ESAM == devConstant ) {
			//MCU gpio 8
			MCUHub.getInstance().set_gpio_dir(0, 0x100);
			MCUHub.getInstance().set_gpio_value(0x100, 0);
			return true;
		} else if ( Device.RS232 == devConstant || Device.RS485 == devConstant ) {
			//MCU gpio 3,4,5
			MCUHub.getInstance().set_gpio_func(0, 0x38);

			// Mask 0x38 covers bits 3, 4 and 5; enable then writes bit 4 as the first value mask
			// and bits 3 and 5 as the second, while disable writes all three as the first.
			MCUHub.getInstance().set_gpio_dir(0, 0x38);
			MCUHub.getInstance().set_gpio_value(0x10, 0x28);
		}

		// HF is remapped to constant 3 before the native call, in both enable and disable.
		if ( Device.HF == devConstant )
			devConstant = 3;
        if ( Power.enable(devConstant, true) < 0 )
        	return false;
        
        return true;
	}
	
	public boolean disable(String strDevice) {
		int devConstant = Device.convertDevice(strDevice);
		if ( devConstant == 0 )
			return false;
		
		if ( Device.ESAM == devConstant ) {
			//MCU gpio 8
			MCUHub.getInstance().set_gpio_dir(0, 0x100);
			// Unlike enable, disable returns the GPIO call's own result here.
			return MCUHub.getInstance().set_gpio_value(0, 0x100);
		} else if ( Device.RS232 == devConstant || Device.RS485 == devConstant ) {
			//MCU gpio 3,4,5
			MCUHub.getInstance().set_gpio_func(0, 0x38);

			MCUHub.getInstance().set_gpio_dir(0, 0x38);
			MCUHub.getInstance().set_gpio_value(0x38, 0x00);
		}

		if ( Device.HF == devConstant )
			devConstant = 3;
        if ( Power.enable(devConstant, false) < 0 )
        	return false;
        
        return true;
	}
	
	@Override
	public boolean check(String strDevice) {
		return false;
	}

	@Override
	public int getBackupPowerSOC() {
		return Power.getPower(1);
	}	
}
