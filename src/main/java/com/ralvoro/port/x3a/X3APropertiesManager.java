/*
 * Decodes hardware capability fields from hex digits of the "ro.serialno" system property when the
 * object is built. support() turns a device name into a constant with Device.convertDevice and
 * tests the matching field against a range. getDeviceModel() uses the same constant to pick a
 * lookup that yields a model string or "NONE". getVersion returns the Android release string.
 */
package com.ralvoro.port.x3a;

import android.annotation.SuppressLint;
import android.os.Build;

import com.ralvoro.port.Device;
import com.ralvoro.port.PropertiesManager;
import com.ralvoro.util.SystemUtils;

public class X3APropertiesManager extends PropertiesManager {

	/**
	 * Hex digit at index 4 of the serial; 1 to 9 count as UHF, 10 and up as HF.
	 */
	int                 rfid = 0;
	/**
	 * Hex digit at index 5; 1 to 9 mean a 1D scanner, 10 and up a 2D one.
	 */
	int             scanner = 0;
	/**
	 * This flag and the next two are 0 or 1, taken from bits 0, 1 and 2 of the digit at index 6.
	 */
	int                psam = 0;
	int                esam = 0;
	int                irda = 0;
	/**
	 * This flag and the next come from bits 0 and 1 of the digit at index 7.
	 */
	int               rs232 = 0;
	int               rs485 = 0;
	int                 mcu = 0;
	int           backupBat = 0;

    @SuppressLint("DefaultLocale")
	public X3APropertiesManager() {
		String sn = getSN();

		// A null serial, or one under 16 characters, leaves every field 0, so support() is false
		// and getDeviceModel() is "NONE" for all devices.
		if ( sn != null && sn.length() >= 16 ) {
			// Uppercasing lets a leading 'k' pass the 'K' test; a non-hex character at index 4 to
			// 7 makes parseInt throw out of the constructor.
			sn = sn.toUpperCase();

			rfid     = Integer.parseInt(sn.charAt(4) + "", 16);
			scanner  = Integer.parseInt(sn.charAt(5) + "", 16);

			// Example: digit '5' is binary 0101, setting psam and irda but not esam.
			int tmp = Integer.parseInt(sn.charAt(6) + "", 16);
			if ( (tmp & 1) != 0 )
				psam = 1;

			if ( (tmp & 2) != 0 )
				esam = 1;

			if ( (tmp & 4) != 0 )
				irda = 1;

			mcu = 1;

			tmp = Integer.parseInt(sn.charAt(7) + "", 16);
			if ( (tmp & 1) != 0 )
				rs232 = 1;

			if ( (tmp & 2) != 0 )
				rs485 = 1;

			if ( sn.charAt(0) == 'K' )
				backupBat = 1;
		}
	}

	@Override
	public String getVersion(){
		return Build.VERSION.RELEASE;
	}
	
	@Override
	public String getSN() {
		return SystemUtils.getSystemProperties("ro.serialno");
	}
	
	/**
	 * Negative constants from convertDevice, and devices with no case, give false. Example: rfid
	 * digit 'A' is 10, so HF is true and UHF false.
	 */
	public boolean support(String strDevice) {
		int device = Device.convertDevice(strDevice);
		if ( device < 0 )
			return false;

		switch ( device ) {
		case Device.UHF:
			if (rfid > 0 && rfid < 10 )
				return true;
			break;
		case Device.HF:
			if (rfid >= 10)
				return true;
			break;
		case Device.SCAN:
			if (scanner > 0 && scanner < 10 )
				return true;
			break;
		case Device.SCAN2D:
			if (scanner >= 10)
				return true;
			break;
		case Device.PSAM:
			if (psam > 0)
				return true;
			break;
		case Device.ESAM:
			if (esam > 0)
				return true;
			break;
		case Device.IRDA:
			if (irda > 0)
				return true;
			break;
		case Device.MCU:
			if (mcu > 0)
				return true;
			break;
		case Device.RS232:
			if (rs232 > 0)
				return true;
			break;
		case Device.RS485:
			if (rs485 > 0)
				return true;
			break;
		case Device.BackupPower:
			if (backupBat > 0)
				return true;
			break;
		default:
			break;
		}

		return false;
	}

	/**
	 * UHF and HF share the rfid lookup, and SCAN and SCAN2D share the scanner lookup, so both
	 * names of a pair return the same string; a null lookup result becomes "NONE".
	 */
	public String getDeviceModel(String strDevice) {
		int device = Device.convertDevice(strDevice);
		if ( device < 0 )
			return "NONE";

		String devModel = null;
		switch ( device ) {
		case Device.UHF:
		case Device.HF:
			devModel = getRFIDModel();
			break;
		case Device.SCAN:
		case Device.SCAN2D:
			devModel = getSCANNERModel();
			break;
		case Device.PSAM:
			devModel = getPSAMModel();
			break;
		case Device.ESAM:
			devModel = getESAMModel();
			break;
		case Device.IRDA:
			devModel = getIRDAModel();
			break;
		case Device.MCU:
			devModel = getMCUModel();
			break;
		case Device.RS232:
			devModel = getRS232Model();
			break;
		case Device.RS485:
			devModel = getRS485Model();
			break;
		case Device.BackupPower:
			devModel = getBackupBatModel();
			break;
		default:
			break;
		}

		if ( devModel == null )
			devModel = "NONE";

		return devModel;
	}

	/**
	 * Only codes 1, 2 and 10 have a model; others, such as 5, give null and so "NONE" even where
	 * support() reports the device.
	 */
	private String getRFIDModel()
	{
	    switch (rfid)
	    {
	    case 1:
	    	return "CL7206D2";
		case 2:
	    	return "CL7206D3";
		case 10:
	    	return "CL7206E1";
	    }
	    return null;
	}

	private String getSCANNERModel()
	{
	    switch (scanner)
	    {
	    case 1:
	    	return "SE955";
	    case 10:
	    	return "SE4750";
	    }
	    return null;
	}

	private String getPSAMModel()
	{
	    switch (psam)
	    {
	    case 1:
	    	return "7202PSAM-001";
	    }

	    return null;
	}

	private String getESAMModel()
	{
	    switch (esam)
	    {
	    case 1:
	    	return "7202ESAM-001";
	    }

	    return null;
	}

	private String getIRDAModel()
	{
	    switch (irda)
	    {
	    case 1:
	    	return "7202IR-001";
	    }

	    return null;
	}

	private String getMCUModel()
	{
	    switch (mcu)
	    {
	    case 1:
	        // Bytes 2, 1 and 0 of ver form the dotted version, so 0x010203 becomes
	        // "7202MCU-1.2.3"; MCUHub is queried on each call.
	        int ver = MCUHub.getInstance().version();
	        return "7202MCU-" + ((ver & (0xff << 16)) >> 16) +
	                       "." + ((ver & (0xff << 8)) >> 8) +
	                       "." + (ver & 0xff);
	    }

	    return null;
	}

	private String getRS232Model()
	{
	    switch (rs232)
	    {
	    case 1:
	    	return "7202RS232-001";
	    }

	    return null;
	}

	private String getRS485Model()
	{
	    switch (rs485)
	    {
	    case 1:
	    	return "7202RS485-001";
	    }

	    return null;
	}

	private String getBackupBatModel()
	{
	    switch (backupBat)
	    {
	    case 1:
	    	return "DTR-7202K-061";
	    }

	    return null;
	}
}
