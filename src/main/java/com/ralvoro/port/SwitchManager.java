/*
 * Turns named switch lines on and off; SE955 enables "1DSCANNER" and pulses "TrigScanner" to start
 * a scan.
 */
package com.ralvoro.port;

abstract public class SwitchManager {
	/**
	 * Switch-only codes start after SwitchBegin (100), keeping them above every Device code so one
	 * int range covers both.
	 */
	public static final int SwitchBegin = 100;
	public static final int RS485Send = 101;
	public static final int TrigScanner = 102;
	public static final int SerialOff = 103;
	public static final int McuSleep = 104;
	public static final int KeyReturn = 105;
	
	/**
	 * Peripheral names resolve first through Device, so "1DSCANNER" gives 3 while "TrigScanner"
	 * gets 0 there and then 102; unknown names give 0.
	 */
	public static int convertSwitch(String strDevice){
		int device = Device.convertDevice(strDevice);
		if(device != 0) return(device);
		if(strDevice.equalsIgnoreCase("RS485Send"))return(RS485Send);
		if(strDevice.equalsIgnoreCase("TrigScanner"))return(TrigScanner);
		if(strDevice.equalsIgnoreCase("SerialOff"))return(SerialOff);
		if(strDevice.equalsIgnoreCase("McuSleep"))return(McuSleep);
		if(strDevice.equalsIgnoreCase("KeyReturn"))return(KeyReturn);
		return(0);
	}
	abstract public boolean enable(String device);
	abstract public boolean disable(String device);
}
