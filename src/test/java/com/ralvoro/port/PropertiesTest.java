/*
 * Checks what the x3a and x3b properties managers read from the serial: which modules are
 * supported and which model name each one reports.
 */
package com.ralvoro.port;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemProperties;

@RunWith(RobolectricTestRunner.class)
public class PropertiesTest {
	@Test
	public void x3aDecodesModulesFromTheSerial() {
		// rfid 2, scanner 1 (SE955), psam and irda ('5'), rs485 only ('2'), backup battery ('K').
		ShadowSystemProperties.override("ro.serialno", "K3A02152000000001");
		PropertiesManager p = new com.ralvoro.port.x3a.X3APropertiesManager();

		// getSN returns the serial unchanged.
		assertEquals("K3A02152000000001", p.getSN());
		assertTrue(p.support("UHF"));
		assertFalse(p.support("HF"));
		assertTrue(p.support("PSAM"));
		assertFalse(p.support("ESAM"));
		assertTrue(p.support("IRDA"));
		assertFalse(p.support("RS232"));
		assertTrue(p.support("RS485"));
		assertTrue(p.support("backupPower"));
		// Each supported module has a model name, while unsupported or unknown names give NONE.
		assertEquals("CL7206D3", p.getDeviceModel("UHF"));
		assertEquals("SE955", p.getDeviceModel("SCANNER"));
		assertEquals("7202IR-001", p.getDeviceModel("IRDA"));
		assertEquals("NONE", p.getDeviceModel("RS232"));
		assertEquals("NONE", p.getDeviceModel("unknown"));
	}

	@Test
	public void x3bCountsRfidCodesFromTwelveAsUhf() {
		// As the test name says, this serial's RFID code is twelve or above and counts as UHF for
		// x3b; x3b also reports the SE4750 2D scanner.
		ShadowSystemProperties.override("ro.serialno", "G3B0CA3100000001");
		PropertiesManager p = new com.ralvoro.port.x3b.X3APropertiesManager();

		assertTrue(p.support("UHF"));
		assertTrue(p.support("2DSCANNER"));
		assertEquals("SE4750", p.getDeviceModel("SCANNER"));
		assertTrue(p.support("ESAM"));
		assertTrue(p.support("RS232"));
		// This serial has no backup battery.
		assertFalse(p.support("backupPower"));
	}

	@Test
	public void shortSerialSupportsNothing() {
		// A serial too short to hold the module digits supports nothing and names no model.
		ShadowSystemProperties.override("ro.serialno", "K3A0");
		PropertiesManager p = new com.ralvoro.port.x3a.X3APropertiesManager();

		assertFalse(p.support("UHF"));
		assertEquals("NONE", p.getDeviceModel("SCANNER"));
	}
}
