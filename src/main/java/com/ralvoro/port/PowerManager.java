/*
 * Powers named peripherals such as "1DSCANNER" on and off, checks their state, and reports an
 * integer backup-power value.
 */
package com.ralvoro.port;

abstract public class PowerManager {
	abstract public boolean enable(String device);
	abstract public boolean disable(String device);
	abstract public boolean check(String device);
	abstract public int getBackupPowerSOC();
}
