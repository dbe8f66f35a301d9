/*
 * Exercises MCUHub and the MCU-backed links of a K3A against McuBoard, which answers MCUHub's
 * frames on /dev/ttyMT1. McuBoard.get returns one shared instance. As a result, GPIO outputs,
 * attached modules, the inserted card and refusals set by one test are still there in later ones.
 */
package com.ralvoro.port.x3a;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralvoro.port.Adapt;
import com.ralvoro.port.BoardFiles;
import com.ralvoro.port.Link;
import com.ralvoro.stubs.McuBoard;
import com.ralvoro.stubs.SerialNode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemProperties;


/**
 * MCUHub and the MCU links of a K3A, against the MCU board stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class McuHubTest {
	private McuBoard board;

	@Before
	public void k3a() throws Exception {
		ShadowSystemProperties.override("ro.serialno", "K3A01A7300000001");
		board = McuBoard.get();
	}

	@Test
	public void versionGpioAndRefusedConfigure() {
		MCUHub hub = MCUHub.getInstance();
		// The board's default version bytes 1, 2, 3, 4 come back as 0x01020304, and the properties
		// turn the last three into "2.3.4".
		assertEquals(0x01020304, hub.version());
		assertEquals("7202MCU-2.3.4", Adapt.getPropertiesInstance().getDeviceModel("MCU"));

		// The first argument sets bits and the second clears them. Setting 0x0104 and then
		// clearing 0x0004 leaves 0x0100, which get_gpio_value reads back from the board.
		assertTrue(hub.set_gpio_value(0x0104, 0));
		assertTrue(hub.set_gpio_value(0, 0x0004));
		assertEquals(0x0100, hub.get_gpio_value());

		// From here on the board answers MID 0x0e with status 3, and open_pwm is expected to
		// report that status as a failure.
		board.refuse(0x0e, 3);
		assertFalse(hub.open_pwm(0, 1000, 50));
	}

	@Test
	public void pauseClosesTheLinkAndResumeReopensIt() throws Exception {
		MCUHub hub = MCUHub.getInstance();
		assertEquals(0x01020304, hub.version());
		// The count is taken after a first version() call, so the link is already open.
		int opened = board.connections();

		Adapt.pause();
		// While paused the link stays closed, so version() gives 0 instead of reopening it. Resume
		// then makes exactly one new connection.
		assertEquals(0, hub.version());
		Adapt.resume();
		assertEquals(0x01020304, hub.version());
		assertEquals(opened + 1, board.connections());
	}

	@Test
	public void mcuChannelCarriesBytesBothWays() throws Exception {
		final StringBuilder received = new StringBuilder();
		// Board channel 2 is the one the ESAM link uses.
		board.attach(2, new SerialNode.Peer() {
			public byte[] answer(byte[] in) {
				received.append(new String(in));
				return "pong".getBytes();
			}
		});
		Link link = Adapt.getLinkmanagerInstance().getLink("ESAM");
		assertTrue(link.open("9600:E:8:1"));
		assertEquals(4, link.write("ping".getBytes()));
		assertArrayEquals("pong".getBytes(), BoardFiles.readSoon(link));
		assertEquals("ping", received.toString());

		// The module sends these bytes unasked. The sleep lets them reach the host before
		// clear_input drops them.
		board.upload(2, "stale".getBytes());
		Thread.sleep(200);
		link.clear_input();
		assertEquals(0, link.read(new byte[16]));
		// Offset 2 plus length 4 runs past the 4-byte buffer, and read is expected to return -2
		// for that instead of throwing.
		assertEquals(-2, link.read(new byte[4], 2, 4));
		link.close();
	}

	@Test
	public void psamLinkGivesTheAtrAndXfersApdus() {
		board.insertCard(new byte[] { 0x3B, 0x6D, 0x00 }, new SerialNode.Peer() {
			public byte[] answer(byte[] apdu) {
				// Answers an APDU whose instruction byte is 0x84 with four data bytes and 90 00,
				// and any other APDU with 6D 00.
				return apdu[1] == (byte) 0x84 ? new byte[] { 1, 2, 3, 4, (byte) 0x90, 0 } : new byte[] { 0x6D, 0 };
			}
		});
		Link psam = Adapt.getLinkmanagerInstance().getLink("PSAM");
		assertTrue(psam.open("9600"));
		byte[] atr = new byte[8];
		// After open, the card's ATR is waiting to be read, so the read returns its 3 bytes.
		assertEquals(3, psam.read(atr));
		assertArrayEquals(new byte[] { 1, 2, 3, 4, (byte) 0x90, 0 }, psam.xfer(new byte[] { 0, (byte) 0x84, 0, 0, 4 }));
		assertArrayEquals(new byte[] { 0x6D, 0 }, psam.xfer(new byte[] { 0, 0x01, 0, 0 }));
		psam.close();
	}
}
