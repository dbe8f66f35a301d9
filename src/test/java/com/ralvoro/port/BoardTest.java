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
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * LED, keys and Power-only rails on a K3A, through the board files of the "pda" stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class BoardTest {
	private final File board = new File(System.getenv("PDA_BOARD"));

	private String read(String name) throws Exception {
		return new String(Files.readAllBytes(new File(board, name).toPath()));
	}

	private void write(String name, String text) throws Exception {
		Files.write(new File(board, name).toPath(), text.getBytes());
	}

	@Before
	public void k3a() {
		ShadowSystemProperties.override("ro.serialno", "K3A01A7300000001");
		new File(board, "key").delete();
	}

	@Test
	public void ledColoursReachTheBoard() throws Exception {
		Adapt.getLedmanagerInstance().show(255, 0, 128);
		assertEquals("255 0 128", read("led"));
	}

	@Test
	public void keyPressAndReleaseGiveDownThenUpWithTheConvertedCode() throws Exception {
		final List<String> events = new ArrayList<String>();
		Adapt.getKeymanagerInstance().setKeyHandler(new KerHandler() {
			public boolean keyDownHandle(int key) { synchronized (events) { events.add("down " + key); } return true; }
			public boolean keyUpHandle(int key) { synchronized (events) { events.add("up " + key); } return true; }
		});
		write("key", "999");
		Thread.sleep(400);
		new File(board, "key").delete();
		Thread.sleep(400);
		write("key", "67");
		Thread.sleep(400);
		new File(board, "key").delete();
		Thread.sleep(400);
		synchronized (events) {
			assertEquals("[down 1, up 1]", events.toString());
		}
	}

	@Test
	public void powerOnlyRailsAndTheBackupBattery() throws Exception {
		PowerManager power = Adapt.getPowermanagerInstance();
		assertTrue(power.enable("UHF"));
		assertEquals("1", read("power1"));
		assertTrue(power.disable("uhf"));
		assertEquals("0", read("power1"));
		assertFalse(power.enable("toaster"));

		write("battery1", "76");
		assertEquals(76, power.getBackupPowerSOC());
	}
}
