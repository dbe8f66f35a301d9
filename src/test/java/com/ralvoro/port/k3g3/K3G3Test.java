/*
 * Drives the K3/G3 port through Adapt's factories, with BoardFiles reading and writing the board's
 * value files and the static SerialNode as the far end of the shared serial link. Setup fixes the
 * API level and the serial property before any factory call, and the assertions then expect the
 * K3G3 managers. Power and switch calls are checked by reading back the board files they write.
 * Keys are checked by writing the key file and recording what the handler gets. Serial traffic is
 * checked by attaching a peer to the node and reading its answer, and threads play modules that
 * only speak once the host sets a switch file.
 */
package com.ralvoro.port.k3g3;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import com.ralvoro.pda.com.COM;
import com.ralvoro.pda.com.COMReader;
import com.ralvoro.pda.scanner.ScanReader;
import com.ralvoro.pda.scanner.Scanner;
import com.ralvoro.port.Adapt;
import com.ralvoro.port.BoardFiles;
import com.ralvoro.port.Link;
import com.ralvoro.port.PowerManager;
import com.ralvoro.port.PropertiesManager;
import com.ralvoro.stubs.SerialNode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A K3 at API 19: the shared link on /dev/ttySAC1 (a SerialNode stand-in), Power, Switch and keys.
 */
@RunWith(RobolectricTestRunner.class)
public class K3G3Test {
	/**
	 * Static and created only on the first setup, so every test in the class shares one node and
	 * whatever host connection it last accepted.
	 */
	private static SerialNode node;

	@Before
	public void k3AtApi19() throws Exception {
		// SDK_INT is a final field of Build.VERSION, so it is set by reflection to make the code
		// under test see API 19.
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 19);
		// UHF, SE955, PSAM and IRDA, RS232 and RS485, backup battery.
		ShadowSystemProperties.override("ro.serialno", "K300115300000001");
		if (node == null)
			node = new SerialNode("/dev/ttySAC1", null);
		// Drops any peer a previous test attached, so host writes go unanswered until a test
		// attaches its own.
		node.attach(null);
		// With no key file no key is held, as the key test shows when it deletes the file to get
		// its last up event.
		new File(BoardFiles.BOARD, "key").delete();
	}

	@Test
	public void familyPropertiesAndPower() throws Exception {
		assertTrue(Adapt.getLinkmanagerInstance() instanceof K3G3LinkManager);
		PropertiesManager p = Adapt.getPropertiesInstance();
		assertTrue(p instanceof K3G3PropertiesManager);
		assertTrue(p.support("UHF"));
		assertFalse(p.support("HF"));
		// getDeviceModel gives the fitted module's name for a kind, and "NONE" for a kind that is
		// not fitted, as ESAM shows below.
		assertEquals("SE955", p.getDeviceModel("1DSCANNER"));
		assertTrue(p.support("IRDA"));
		assertFalse(p.support("ESAM"));
		assertTrue(p.support("RS485"));
		assertTrue(p.support("backupPower"));
		assertEquals("NONE", p.getDeviceModel("ESAM"));

		PowerManager power = Adapt.getPowermanagerInstance();
		// IRDA's rail is the board file power9: enable writes "1" and disable writes "0".
		assertTrue(power.enable("IRDA"));
		assertEquals("1", BoardFiles.read("power9"));
		assertTrue(power.disable("IRDA"));
		assertEquals("0", BoardFiles.read("power9"));
		// An empty name maps to no rail and is refused.
		assertFalse(power.enable(""));
		// The backup battery charge is read from battery0 as a decimal number, so "41" gives 41.
		BoardFiles.write("battery0", "41");
		assertEquals(41, power.getBackupPowerSOC());
	}

	@Test
	public void keysUseTheK3G3Codes() throws Exception {
		// The recorder may append from the key manager's thread, so the list is read under its
		// lock below.
		final List<String> events = new ArrayList<String>();
		Adapt.getKeymanagerInstance().setKeyHandler(BoardFiles.recorder(events));
		// The test expects raw code 470 to arrive as key 22 and 59 as key 12. Writing a new value
		// releases the held key before pressing the new one, and deleting the file releases the
		// last one.
		BoardFiles.write("key", "470");
		// The pauses give the key manager time to see each value before it changes.
		Thread.sleep(400);
		BoardFiles.write("key", "59");
		Thread.sleep(400);
		new File(BoardFiles.BOARD, "key").delete();
		Thread.sleep(400);
		synchronized (events) {
			assertEquals("[down 22, up 22, down 12, up 12]", events.toString());
		}
	}

	@Test
	public void sharedLinkWritesAndReads() throws Exception {
		final StringBuilder received = new StringBuilder();
		node.attach(in -> {
			received.append(new String(in));
			return "pong".getBytes();
		});
		Link link = Adapt.getLinkmanagerInstance().getLink("UHF");
		// UHF and IRDA share one Link object, so opening, reading or closing through either one
		// affects the other.
		assertTrue(link == Adapt.getLinkmanagerInstance().getLink("IRDA"));
		assertTrue(link.open("115200:N:8:1"));
		// Nothing has arrived right after open, so read gives 0 at once instead of waiting.
		assertEquals(0, link.read(new byte[8]));
		assertEquals(4, link.write("ping".getBytes()));
		// The answer comes back from the node's reader thread a little later, so it is read with
		// readSoon and not with a single read.
		assertArrayEquals("pong".getBytes(), BoardFiles.readSoon(link));
		assertEquals("ping", received.toString());
		link.close();
		// Once closed, the link sends nothing and reports 0 bytes written.
		assertEquals(0, link.write("late".getBytes()));
		// A K3 has no RS232 link.
		assertNull(Adapt.getLinkmanagerInstance().getLink("RS232"));
	}

	@Test
	public void scannerAndIrdaOverTheSharedLink() throws Exception {
		Scanner scanner = ScanReader.getScannerInstance();
		assertTrue(scanner.open(RuntimeEnvironment.getApplication()));
		Thread module = new Thread() {
			public void run() {
				try {
					// The module waits until decode() sets the trigger switch102 to "1", so the
					// barcode is only sent after the scanner has triggered.
					while (!BoardFiles.read("switch102").equals("1"))
						Thread.sleep(5);
					// node.send writes to the host connection the node accepted last, and drops
					// the bytes if there is none.
					node.send("0123456789012".getBytes());
				} catch (Exception e) {
				}
			}
		};
		module.start();
		assertArrayEquals("0123456789012".getBytes(), scanner.decode());
		module.join();
		scanner.close();

		// Replaces the peer, so IRDA gets back "ir:" followed by what it sent.
		node.attach(in -> ("ir:" + new String(in)).getBytes());
		COM irda = COMReader.getCOMInstance("IRDA");
		assertTrue(irda.open("9600:N:8:1"));
		assertEquals(2, irda.send("hi".getBytes()));
		byte[] buf = new byte[16];
		int n = 0;
		// Polls up to 200 times, 10 ms apart, until all 5 bytes of "ir:hi" are in, because the
		// answer may arrive in pieces.
		for (int t = 0; t < 200 && n < 5; t++, Thread.sleep(10))
			n += irda.recv(buf, n, buf.length - n);
		assertEquals("ir:hi", new String(buf, 0, n));
		irda.close();
		// Closing the IRDA port also switches its rail off.
		assertEquals("0", BoardFiles.read("power9"));

		// Both ports are expected to refuse to open here, even though the properties report RS485
		// support.
		assertFalse(COMReader.getCOMInstance("RS232").open("9600:N:8:1"));
		assertFalse(COMReader.getCOMInstance("RS485").open("9600:N:8:1"));
	}
}
