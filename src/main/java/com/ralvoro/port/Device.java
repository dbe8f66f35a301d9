/*
 * Integer codes for peripherals and a case-insensitive name-to-code lookup that
 * SwitchManager.convertSwitch also relies on.
 */
package com.ralvoro.port;

public class Device {
	public static final int NONE = 0;
	public static final int UHF = 1;
	public static final int HF = 2;
	public static final int SCAN = 3;
	public static final int SCAN2D = 4;
	public static final int PSAM = 5;
	public static final int ESAM = 7;
	public static final int IRDA = 8;
	public static final int MCU = 9;
	public static final int RS232 = 10;
	public static final int RS485 = 11;
	public static final int BackupPower = 12;
	/**
	 * Both "SCANNER" and "1DSCANNER" give SCAN, and unlisted names give NONE (0); strDevice must
	 * not be null because equalsIgnoreCase is called on it.
	 */
	public static int convertDevice(String strDevice){
		if(strDevice.equalsIgnoreCase("UHF"))return(UHF);
		if(strDevice.equalsIgnoreCase("backupPower"))return(BackupPower);
		if(strDevice.equalsIgnoreCase("HF"))return(HF);
		if(strDevice.equalsIgnoreCase("SCANNER"))return(SCAN);
		if(strDevice.equalsIgnoreCase("1DSCANNER"))return(SCAN);
		if(strDevice.equalsIgnoreCase("2DSCANNER"))return(SCAN2D);
		if(strDevice.equalsIgnoreCase("IRDA"))return(IRDA);
		if(strDevice.equalsIgnoreCase("PSAM"))return(PSAM);
		if(strDevice.equalsIgnoreCase("ESAM"))return(ESAM);
		if(strDevice.equalsIgnoreCase("RS485"))return(RS485);
		if(strDevice.equalsIgnoreCase("RS232"))return(RS232);
		if(strDevice.equalsIgnoreCase("MCU"))return(MCU);
		return(NONE);
	}
}
