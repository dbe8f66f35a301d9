/*
 * Checks the pda layer's SE955 scanner, PSAM and COM classes on a K3A, with McuBoard playing each
 * module on its serial channel. The scanner module has to run on its own thread, because it only
 * uploads after decode() raises the trigger switch. The PSAM and COM tests set up the board before
 * opening. Since the board is shared, each attach replaces whatever peer an earlier test or loop
 * pass left on that channel.
 */
package com.ralvoro.port.x3a;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ralvoro.pda.com.COM;
import com.ralvoro.pda.com.COMReader;
import com.ralvoro.pda.psam.PSAM;
import com.ralvoro.pda.psam.PSAMReader;
import com.ralvoro.pda.scanner.ScanReader;
import com.ralvoro.pda.scanner.Scanner;
import com.ralvoro.pda.scanner.scanner1d.SE955;
import com.ralvoro.port.BoardFiles;
import com.ralvoro.stubs.McuBoard;
import com.ralvoro.stubs.SerialNode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemProperties;

import java.util.Arrays;

/**
 * The 1D scanner, PSAM and COM ports of a K3A, with their modules on the MCU board stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class X3ADevicesTest {
	private McuBoard board;

	@Before
	public void k3aWithSe955() throws Exception {
		ShadowSystemProperties.override("ro.serialno", "K3A01117300000001");
		board = McuBoard.get();
	}

	/** The scanner module: once the trigger switch is on, it sends the code on channel 1. */
	private Thread scannerModule(final byte[] code) {
		Thread module = new Thread() {
			public void run() {
				try {
					while (!BoardFiles.read("switch102").equals("1"))
						Thread.sleep(5);
					// Board channel 1 is the scanner's.
					board.upload(1, code);
				} catch (Exception e) {
				}
			}
		};
		module.start();
		return module;
	}

	@Test
	public void se955DecodesWhatTheModuleSendsOnTrigger() throws Exception {
		Scanner scanner = ScanReader.getScannerInstance();
		assertTrue(scanner instanceof SE955);
		assertTrue(scanner.open(RuntimeEnvironment.getApplication()));
		// Opening does not trigger the scanner: switch102 stays "0" until decode runs.
		assertEquals("0", BoardFiles.read("switch102"));

		Thread module = scannerModule("9780201379624".getBytes());
		assertArrayEquals("9780201379624".getBytes(), scanner.decode());
		module.join();
		// Once decode has returned, the trigger is off again.
		assertEquals("0", BoardFiles.read("switch102"));

		// No module thread is running now, so nothing is uploaded and the timed decode gives null
		// when its 300 runs out.
		assertNull(scanner.decode(300));
		scanner.close();
	}

	@Test
	public void psamOpenGivesTheAtrAndXferTheAnswer() {
		board.insertCard(new byte[] { 0x3B, 0x65, 0x00, 0x00, (byte) 0x9C }, new SerialNode.Peer() {
			public byte[] answer(byte[] apdu) {
				// Replies with the APDU's fifth byte followed by 90 00, so an xfer ending in 8
				// gets 8, 90, 00.
				return new byte[] { apdu[4], (byte) 0x90, 0x00 };
			}
		});
		PSAM psam = PSAMReader.getPSAMInstance(0);
		// Only slot 0 has a PSAM on this board.
		assertNull(PSAMReader.getPSAMInstance(1));
		assertArrayEquals(new byte[] { 0x3B, 0x65, 0x00, 0x00, (byte) 0x9C }, psam.open("9600"));
		assertArrayEquals(new byte[] { 8, (byte) 0x90, 0x00 }, psam.xfer(new byte[] { 0, (byte) 0x84, 0, 0, 8 }));
		psam.close();
	}

	@Test
	public void comPortsCarryBytesToTheirPeersAndBack() throws Exception {
		String[] names = { "IRDA", "ESAM", "RS232", "RS485", "RFExt" };
		// The board channel each port is expected to use: IRDA, RS232 and RS485 share channel 1,
		// ESAM uses 2 and RFExt uses 0.
		int[] channels = { 1, 2, 1, 1, 0 };
		for (int i = 0; i < names.length; i++) {
			final StringBuilder received = new StringBuilder();
			board.attach(channels[i], new SerialNode.Peer() {
				public byte[] answer(byte[] in) {
					received.append(new String(in));
					return ("re:" + new String(in)).getBytes();
				}
			});
			COM com = COMReader.getCOMInstance(names[i]);
			assertNotNull(names[i], com);
			assertTrue(names[i], com.open("115200:N:8:1"));
			// Only the first 5 bytes are sent, for example "IRDA!" or "RFExt". The peer therefore
			// gets exactly 5 bytes and answers with 8: "re:" followed by them.
			assertEquals(5, com.send((names[i] + "!!!!!").getBytes(), 0, 5));
			byte[] buf = new byte[64];
			int n = 0;
			// Polls for up to 2 seconds until all 8 answer bytes are in.
			for (int t = 0; t < 200 && n < 8; t++, Thread.sleep(10))
				n += com.recv(buf, n, buf.length - n);
			assertEquals(names[i], (names[i] + "!!!!!").substring(0, 5), received.toString());
			assertEquals(names[i], "re:" + received, new String(Arrays.copyOf(buf, n)));
			com.close();
		}
		// A name with no port gives null.
		assertNull(COMReader.getCOMInstance("COM9"));
	}
}
