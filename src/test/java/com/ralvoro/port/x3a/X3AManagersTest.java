/*
 * Checks which K3A rails and switches the managers drive through MCU GPIO outputs, read back from
 * McuBoard, and which through board files. Each step builds on the GPIO state left by the steps
 * before it, so their order matters.
 */
package com.ralvoro.port.x3a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralvoro.port.Adapt;
import com.ralvoro.port.BoardFiles;
import com.ralvoro.port.PowerManager;
import com.ralvoro.port.SwitchManager;
import com.ralvoro.stubs.McuBoard;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemProperties;


/**
 * Power rails and switches of a K3A: some on MCU GPIO lines, the others through Power and Switch.
 */
@RunWith(RobolectricTestRunner.class)
public class X3AManagersTest {
	private McuBoard board;

	@Before
	public void k3a() throws Exception {
		ShadowSystemProperties.override("ro.serialno", "K3A01A7300000001");
		board = McuBoard.get();
	}

	@Test
	public void esamAndSerialRailsUseGpioLines() throws Exception {
		PowerManager power = Adapt.getPowermanagerInstance();
		assertTrue(power.enable("ESAM"));
		// ESAM's rail is output bit 0x100.
		assertEquals(0x100, board.gpioOutputs() & 0x100);
		assertTrue(power.disable("ESAM"));
		assertEquals(0, board.gpioOutputs() & 0x100);

		assertTrue(power.enable("RS232"));
		// Enabling RS232 leaves 0x10 as the only bit set within 0x38, and also writes "1" to
		// power10.
		assertEquals(0x10, board.gpioOutputs() & 0x38);
		assertEquals("1", BoardFiles.read("power10"));
		assertTrue(power.disable("RS485"));
		// Disabling RS485 sets all three bits of 0x38 and writes "0" to power11.
		assertEquals(0x38, board.gpioOutputs() & 0x38);
		assertEquals("0", BoardFiles.read("power11"));
	}

	@Test
	public void switchSevenAndRs485SendUseGpioTheOthersSwitch() throws Exception {
		SwitchManager switches = Adapt.getSwitchmanagerInstance();
		assertTrue(switches.enable("ESAM"));
		assertTrue(switches.enable("RS485Send"));
		// ESAM's switch is bit 0x4000 and RS485Send's is 0x200, since disabling ESAM leaves only
		// 0x200.
		assertEquals(0x4200, board.gpioOutputs() & 0x4200);
		assertTrue(switches.disable("ESAM"));
		assertEquals(0x200, board.gpioOutputs() & 0x4200);
		// Switch names are matched regardless of case.
		assertTrue(switches.disable("rs485send"));
		assertEquals(0, board.gpioOutputs() & 0x4200);

		assertTrue(switches.enable("TrigScanner"));
		assertEquals("1", BoardFiles.read("switch102"));
		// On a K3A, HF is switched through switch2.
		assertTrue(switches.disable("HF"));
		assertEquals("0", BoardFiles.read("switch2"));
		// A name the manager does not know converts to 0.
		assertEquals(0, SwitchManager.convertSwitch("nothing"));
	}
}
