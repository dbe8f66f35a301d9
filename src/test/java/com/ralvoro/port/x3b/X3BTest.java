/*
 * Runs the same managers on a K3B serial and reads each effect back from board files or from
 * McuBoard's GPIO outputs. Like the K3A tests, it shares the one McuBoard instance and the GPIO
 * state that each step leaves behind. The version bytes are set before the properties are asked
 * for the MCU model.
 */
package com.ralvoro.port.x3b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralvoro.port.Adapt;
import com.ralvoro.port.BoardFiles;
import com.ralvoro.port.PowerManager;
import com.ralvoro.port.PropertiesManager;
import com.ralvoro.port.SwitchManager;
import com.ralvoro.stubs.McuBoard;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemProperties;


/**
 * Where a K3B differs from a K3A: the MCU version in its properties, HF switched as the scanner,
 * and the GPIO branches.
 */
@RunWith(RobolectricTestRunner.class)
public class X3BTest {
	private McuBoard board;

	@Before
	public void k3b() throws Exception {
		ShadowSystemProperties.override("ro.serialno", "K3B0CA7300000001");
		board = McuBoard.get();
	}

	@Test
	public void propertiesGiveTheMcuVersion() {
		// The last three bytes are read unsigned, so 0x10 gives 16 and 0x90 gives 144, which makes
		// "2.16.144".
		board.version = new byte[] { 0, 2, 0x10, (byte) 0x90 };
		PropertiesManager p = Adapt.getPropertiesInstance();
		// A K3B still gets the X3A properties manager.
		assertTrue(p instanceof X3APropertiesManager);
		assertTrue(p.support("MCU"));
		assertEquals("7202MCU-2.16.144", p.getDeviceModel("MCU"));
		assertTrue(p.support("UHF"));
		assertTrue(p.support("HF"));
	}

	@Test
	public void hfIsPoweredAndSwitchedAsTheScanner() throws Exception {
		assertTrue(Adapt.getPowermanagerInstance().enable("HF"));
		// HF's rail is power3, and its switch below is switch3, where a K3A uses switch2.
		assertEquals("1", BoardFiles.read("power3"));
		assertTrue(Adapt.getSwitchmanagerInstance().enable("HF"));
		assertEquals("1", BoardFiles.read("switch3"));
		assertTrue(Adapt.getSwitchmanagerInstance().disable("HF"));
		assertEquals("0", BoardFiles.read("switch3"));
	}

	@Test
	public void gpioBranches() throws Exception {
		PowerManager power = Adapt.getPowermanagerInstance();
		assertTrue(power.enable("ESAM"));
		assertTrue(power.enable("RS485"));
		// ESAM sets 0x100, and on a K3B enabling RS485 sets 0x10 and power11. Together they give
		// 0x110 within 0x138.
		assertEquals(0x110, board.gpioOutputs() & 0x138);
		assertEquals("1", BoardFiles.read("power11"));
		assertTrue(power.disable("ESAM"));
		assertEquals(0, board.gpioOutputs() & 0x100);

		SwitchManager switches = Adapt.getSwitchmanagerInstance();
		assertTrue(switches.enable("RS485Send"));
		assertTrue(switches.enable("ESAM"));
		assertEquals(0x4200, board.gpioOutputs() & 0x4200);
		assertTrue(switches.disable("RS485Send"));
		// Disabling RS485Send clears only 0x200 and leaves ESAM's 0x4000 set.
		assertEquals(0x4000, board.gpioOutputs() & 0x4200);
	}
}
