/*
 * Static locator for hardware managers. Class initialization reads the SDK level and the
 * "ro.serialno" property to pick a device family, then builds one each of the link, power, switch,
 * properties, LED and key managers from the matching k3g3, x3a or x3b package. Every type
 * getDeviceType can return is handled by the switch, so the getters hand back those shared
 * instances once initialization finishes. pause and resume forward to the link manager.
 */
package com.ralvoro.port;

import android.os.Build;

import com.ralvoro.port.k3g3.K3G3KeyManager;
import com.ralvoro.port.k3g3.K3G3LEDManager;
import com.ralvoro.port.k3g3.K3G3LinkManager;
import com.ralvoro.port.k3g3.K3G3PowerManager;
import com.ralvoro.port.k3g3.K3G3PropertiesManager;
import com.ralvoro.port.k3g3.K3G3SwitchManager;
import com.ralvoro.port.x3a.X3AKeyManager;
import com.ralvoro.port.x3a.X3ALEDManager;
import com.ralvoro.port.x3a.X3ALinkManager;
import com.ralvoro.port.x3a.X3APowerManager;
import com.ralvoro.port.x3a.X3APropertiesManager;
import com.ralvoro.port.x3a.X3ASwitchManager;
import com.ralvoro.util.SystemUtils;

public class Adapt {
	
	static String version = "1.1.11";
	static LinkManager linkmanagerInstance = null;
	static PowerManager powermanagerInstance = null;
	static PropertiesManager propertiesInstance = null;
	static SwitchManager switchmanagerInstance = null;
	static LEDManager ledmanagerInstance = null;
	static KeyManager keymanagerInstance = null;
	
	/**
	 * DEVICE_TYPE_NONE is never produced by getDeviceType.
	 */
	static final int DEVICE_TYPE_NONE = 0;
	static final int DEVICE_TYPE_K3 = 1;
	static final int DEVICE_TYPE_G3 = 2;
	static final int DEVICE_TYPE_K3A = 3;
	static final int DEVICE_TYPE_G3A = 4;
	static final int DEVICE_TYPE_K3B = 5;
	static {
		final int type = getDeviceType();
		switch(type){
		case DEVICE_TYPE_K3:
		case DEVICE_TYPE_G3:
			linkmanagerInstance = new K3G3LinkManager();
			powermanagerInstance = new K3G3PowerManager();
			switchmanagerInstance = new K3G3SwitchManager();
			propertiesInstance = new K3G3PropertiesManager();
			ledmanagerInstance = new K3G3LEDManager();
			keymanagerInstance = new K3G3KeyManager();
			break;
		case DEVICE_TYPE_K3A:
		case DEVICE_TYPE_G3A:
			linkmanagerInstance = new X3ALinkManager();
			powermanagerInstance = new X3APowerManager();
			switchmanagerInstance = new X3ASwitchManager();
			propertiesInstance = new X3APropertiesManager();
			ledmanagerInstance = new X3ALEDManager();
			keymanagerInstance = new X3AKeyManager();
			break;
		case DEVICE_TYPE_K3B:
			linkmanagerInstance = new com.ralvoro.port.x3b.X3ALinkManager();
			powermanagerInstance = new com.ralvoro.port.x3b.X3APowerManager();
			switchmanagerInstance = new com.ralvoro.port.x3b.X3ASwitchManager();
			propertiesInstance = new com.ralvoro.port.x3b.X3APropertiesManager();
			ledmanagerInstance = new com.ralvoro.port.x3b.X3ALEDManager();
			keymanagerInstance = new com.ralvoro.port.x3b.X3AKeyManager();
			break;
		}
	}

	public static String getVersion(){
		return(version);
	}
	
	public static LinkManager getLinkmanagerInstance() {
		return linkmanagerInstance;
	}
	public static PowerManager getPowermanagerInstance() {
		return powermanagerInstance;
	}
	public static PropertiesManager getPropertiesInstance() {
		return propertiesInstance;
	}
	public static SwitchManager getSwitchmanagerInstance() {
		return switchmanagerInstance;
	}
	public static LEDManager getLedmanagerInstance() {
		return ledmanagerInstance;
	}
	public static KeyManager getKeymanagerInstance() {
		return keymanagerInstance;
	}
	
	/**
	 * Above SDK 19 a missing or empty serial gives G3A; an uppercased serial starting with 'K'
	 * gives K3B when its third character is 'B', else K3A, and other serials give G3A. For example
	 * "k3b01" becomes "K3B01" and yields K3B. At SDK 19 and below, 'K' gives K3 and everything
	 * else G3.
	 */
	private static int getDeviceType(){
		if(Build.VERSION.SDK_INT > 19){
		String sn = SystemUtils.getSystemProperties("ro.serialno");
			if(sn == null || sn.length() <=0)return DEVICE_TYPE_G3A;
			sn = sn.toUpperCase();
			if(sn.charAt(0) == 'K'){
				if(sn.charAt(2) == 'B')return(DEVICE_TYPE_K3B);
				return(DEVICE_TYPE_K3A);
			}
			else
		 return(DEVICE_TYPE_G3A);
			
		}
		String sn = SystemUtils.getSystemProperties("ro.serialno");
		if(sn == null || sn.length() <=0)return DEVICE_TYPE_G3;
		sn = sn.toUpperCase();
		if(sn.charAt(0) == 'K')return(DEVICE_TYPE_K3);
		else
		 return(DEVICE_TYPE_G3);
	}
	
	public static void pause(){
		linkmanagerInstance.pause();
	}
	/**
	 * The link manager names its resume operation goon.
	 */
	public static void resume(){
		linkmanagerInstance.goon();
	}
	
	

}
