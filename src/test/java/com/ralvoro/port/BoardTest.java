/*
 * Drives the K3A LED, key and power managers and checks the board files they write or read.
 */
package com.ralvoro.port;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemProperties;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * LED, keys and Power-only rails on a K3A, through the board files of the "pda" stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class BoardTest {
	@Before
	public void k3a() {
		ShadowSystemProperties.override("ro.serialno", "K3A01A7300000001");
		// A leftover key file would read as a held key, so each test starts without one.
		new File(BoardFiles.BOARD, "key").delete();
	}

	@Test
	public void ledColoursReachTheBoard() throws Exception {
		Adapt.getLedmanagerInstance().show(255, 0, 128);
		assertEquals("255 0 128", BoardFiles.read("led"));
	}

	@Test
	public void keyPressAndReleaseGiveDownThenUpWithTheConvertedCode() throws Exception {
		final List<String> events = new ArrayList<String>();
		Adapt.getKeymanagerInstance().setKeyHandler(BoardFiles.recorder(events));
		BoardFiles.write("key", "999");
		// Each 400 ms pause gives the key poller time to see the press or the release.
		Thread.sleep(400);
		new File(BoardFiles.BOARD, "key").delete();
		Thread.sleep(400);
		BoardFiles.write("key", "67");
		Thread.sleep(400);
		new File(BoardFiles.BOARD, "key").delete();
		Thread.sleep(400);
		synchronized (events) {
			// Code 999 gives no events, and code 67 arrives converted to 1, as one down followed
			// by one up.
			assertEquals("[down 1, up 1]", events.toString());
		}
	}

	@Test
	public void powerOnlyRailsAndTheBackupBattery() throws Exception {
		PowerManager power = Adapt.getPowermanagerInstance();
		assertTrue(power.enable("UHF"));
		assertEquals("1", BoardFiles.read("power1"));
		// Rail names match in any case, and an unknown name is refused.
		assertTrue(power.disable("uhf"));
		assertEquals("0", BoardFiles.read("power1"));
		assertFalse(power.enable("toaster"));

		BoardFiles.write("battery1", "76");
		// The backup battery charge is the number in the battery1 file.
		assertEquals(76, power.getBackupPowerSOC());
	}
}
