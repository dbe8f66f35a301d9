/*
 * Device information by name; ScanReader uses getDeviceModel("SCANNER") to choose a driver and
 * treats null as no scanner.
 */
package com.ralvoro.port;

abstract public class PropertiesManager {
	abstract public String getVersion();
	abstract public String getSN();
	abstract public boolean support(String device);
	abstract public String getDeviceModel(String device);
}
