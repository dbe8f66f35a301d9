/*
 * Exercises the UHF reader of a K3A against the RfidModule on MCU channel 0. It covers power rails
 * on open and close, antenna and baseband settings, inventory requests and the tags the module
 * uploads, tag writes and locks, and firmware upload. For inventory, stop and firmware requests
 * the request helper polls the module's frame log rather than taking the last request. Uploaded
 * tags are collected into a locked list that the tag helper polls.
 */
package com.ralvoro.pda.rfid.uhf;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralvoro.pda.rfid.EPCModel;
import com.ralvoro.pda.rfid.IAsynchronousMessage;
import com.ralvoro.pda.rfid.cl06x.protocol.BaseFrame;
import com.ralvoro.port.BoardFiles;
import com.ralvoro.stubs.McuBoard;
import com.ralvoro.stubs.RfidModule;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemProperties;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The UHF reader of a K3A, with the RFID module stand-in on MCU channel 0.
 */
@RunWith(RobolectricTestRunner.class)
public class UHFTest {
	private RfidModule module;
	private UHF uhf;
	/**
	 * Holds the tags the reader passes to OutPutEPC, in arrival order. Every access takes the
	 * list's lock, because the callback and the test both touch it.
	 */
	private final List<EPCModel> tags = new ArrayList<EPCModel>();
	private final IAsynchronousMessage log = new IAsynchronousMessage() {
		public void OutPutEPC(EPCModel epc) {
			synchronized (tags) {
				tags.add(epc);
			}
		}
	};

	@Before
	public void k3aWithModule() throws Exception {
		ShadowSystemProperties.override("ro.serialno", "K3A01A7300000001");
		final McuBoard board = McuBoard.get();
		module = new RfidModule(bytes -> board.upload(0, bytes));
		board.attach(0, module);
		uhf = UHFReader.getUHFInstance();
	}

	@After
	public void close() {
		uhf.CloseConnect();
	}

	/** The data of the nth request of this command, once it has reached the module. */
	static byte[] request(RfidModule module, String command, int nth) throws Exception {
		// Polls up to 300 times at 10 ms, about three seconds, rescanning the whole log each time,
		// and returns null if the nth frame never appears.
		for (int t = 0; t < 300; t++, Thread.sleep(10)) {
			// Only frames of this command advance seen, so nth 1 is the second matching frame even
			// when other frames come between.
			int seen = 0;
			for (BaseFrame frame : module.requests())
				if (String.format("%s_%02X", frame._CW._CW_8_11, frame._CW._CW_MID & 0xff).equals(command) && seen++ == nth)
					return frame._Data;
		}
		return null;
	}

	private EPCModel tag(int n) throws Exception {
		// Waits up to about three seconds for tag n, counting from 0, to arrive.
		for (int t = 0; t < 300; t++, Thread.sleep(10))
			synchronized (tags) {
				if (tags.size() > n)
					return tags.get(n);
			}
		return null;
	}

	@Test
	public void connectSettingsAndClose() throws Exception {
		// Opening with true sets power12 to 1.
		assertTrue(uhf.OpenConnect(true, log));
		assertEquals("1", BoardFiles.read("power12"));

		module.respond("0010_02", r -> new byte[] { 1, 30, 2, 28 });
		// Antenna and power pairs come back joined as "1,30&2,28", and SetPower takes the same
		// form.
		assertEquals("1,30&2,28", uhf.GetPower());
		assertEquals(0, uhf.GetReturnData(uhf.SetPower("1,20&2,21")));
		assertArrayEquals(new byte[] { 1, 20, 2, 21 }, module.lastRequest("0010_01"));
		module.respond("0010_00", r -> new byte[] { 1, 33, 0, 0, 2, 5, 6, 0, 1, 3 });
		assertEquals("1|33|0|5,6|3", uhf.GetReaderProperty());

		// With two antennas and power 30, both antennas are set, each antenna number followed by
		// its power.
		assertEquals(0, UHFReader._Config.SetANTPowerParam(2, 30));
		assertArrayEquals(new byte[] { 1, 30, 2, 30 }, module.lastRequest("0010_01"));
		assertEquals(0, UHFReader._Config.SetEPCBaseBandParam(1, 4, 0, 2));
		// Each of the four arguments is sent after its tag, 1 to 4.
		assertArrayEquals(new byte[] { 1, 1, 2, 4, 3, 0, 4, 2 }, module.lastRequest("0010_0B"));
		assertEquals(0, UHFReader._Config.SetTagUpdateParam(10, 50));
		// The first value goes out as two big-endian bytes, 0 and 10, and the second as the single
		// byte 50.
		assertArrayEquals(new byte[] { 1, 0, 10, 2, 50 }, module.lastRequest("0010_09"));
		module.respond("0010_01", r -> new byte[] { 2 });
		// A nonzero status reply is returned as the result.
		assertEquals(2, UHFReader._Config.SetANTPowerParam(1, 30));

		// A reply of another command is dropped, so the getter fails.
		module.respond("0010_02", r -> {
			// The handler answers with an 0010_01 frame and returns null, so no 0010_02 reply is
			// sent.
			module.reply("0010_01", new byte[] { 0 });
			return null;
		});
		assertEquals("Failed to get!", uhf.GetPower());

		uhf.CloseConnect();
		// Closing turns off both rails that opening may have set.
		assertEquals("0", BoardFiles.read("power1"));
		assertEquals("0", BoardFiles.read("power12"));
	}

	@Test
	public void aPortThatDoesNotOpenFailsTheOpenAndTurnsThePowerOff() throws Exception {
		McuBoard board = McuBoard.get();
		// Sets the board to refuse during open; the finally block clears this with 0 so later
		// tests are unaffected.
		board.refuse(0x04, 3);
		try {
			// A failed port open must return false and leave power1 off.
			assertFalse(uhf.OpenConnect(false, log));
			assertEquals("0", BoardFiles.read("power1"));
		} finally {
			board.refuse(0x04, 0);
		}
	}

	@Test
	public void inventoryUploadsReachTheCaller() throws Exception {
		assertTrue(uhf.OpenConnect(false, log));
		UHFReader._Tag6C.GetEPC(1, 0);
		// GetEPC(1, 0) sends its two arguments as the two data bytes.
		assertArrayEquals(new byte[] { 1, 0 }, request(module, "0010_10", 0));
		UHFReader._Tag6C.GetEPC_TID(2, 1);
		assertArrayEquals(new byte[] { 2, 1, 2, 0, 6 }, request(module, "0010_10", 1));

		// The upload is laid out as: EPC length 0, 4; the EPC E2003412; the PC 10 00; antenna 1;
		// field 1 holding RSSI -60 as a signed byte; and field 3 holding length 0, 2 and the TID
		// ABCD.
		module.upload(0x00, new byte[] { 0, 4, (byte) 0xE2, 0, 0x34, 0x12, 0x10, 0, 1, 1, -60, 3, 0, 2, (byte) 0xAB, (byte) 0xCD });
		EPCModel epc = tag(0);
		assertEquals("6C", epc._TagType);
		assertEquals("E2003412", epc._EPC);
		assertEquals("1000", epc._PC);
		assertEquals(1, epc._ANT_NUM);
		assertEquals(-60, epc._RSSI);
		assertEquals("ABCD", epc._TID);

		// A 0x20 upload is a 6B tag: an eight-byte UID, antenna 2, field 1 holding RSSI 50, and
		// field 3 holding length 0, 1 and the user data 77.
		module.upload(0x20, new byte[] { (byte) 0xE0, 4, 1, 0, 0, 0, 0, 0x0A, 2, 1, 50, 3, 0, 1, 0x77 });
		EPCModel b = tag(1);
		assertEquals("6B", b._TagType);
		assertEquals("E00401000000000A", b._TID);
		assertEquals(2, b._ANT_NUM);
		assertEquals(50, b._RSSI);
		assertEquals("77", b._UserData);

		uhf.Stop();
		// Stop must send 0010_FF; its content is not checked.
		assertTrue(request(module, "0010_FF", 0) != null);

		UHFReader._TagEM.GetEPC(1, 0);
		// The EM variant sends the 6C request with 8, 1 appended.
		assertArrayEquals(new byte[] { 1, 0, 8, 1 }, request(module, "0010_10", 2));
		module.upload(0x00, new byte[] { 0, 2, 0x11, 0x22, 0x08, 0, 1, 0x0B, 1, (byte) 0xF6, 0, 0, 0, 0, 0, 0 });
		// ConvetTemp reads the temperature from the EM tag's uploaded fields, and this upload
		// gives exactly -2.5.
		assertEquals(-2.5f, UHFReader._TagEM.ConvetTemp(tag(2)), 0.0f);

		// A TID match from word 1 starts at bit 16; mask and password join the user-data segment.
		UHFReader._Tag6C.GetEPC_MatchTID(1, 0, "E200", 1);
		assertArrayEquals(new byte[] { 1, 0, 1, 0, 6, 2, 0, 16, 16, (byte) 0xE2, 0 }, request(module, "0010_10", 3));
		UHFReader._TagEM.GetEPC_MatchTID(1, 0, "E200", 1);
		assertArrayEquals(new byte[] { 1, 0, 1, 0, 6, 2, 0, 16, 16, (byte) 0xE2, 0, 8, 1 }, request(module, "0010_10", 4));
		byte[] userDataMatchEpc = { 1, 0, 2, 0, 6, 3, 0, 0, 2, 1, 0, 6, 1, 0, 32, 16, (byte) 0xE2, 0, 5, 0x12, 0x34, 0x56, 0x78 };
		UHFReader._Tag6C.GetEPC_TID_UserData_MatchEPC(1, 0, 0, 2, "E200", 0, "12345678");
		assertArrayEquals(userDataMatchEpc, request(module, "0010_10", 5));
		UHFReader._TagEM.GetEPC_TID_UserData_MatchEPC(1, 0, 0, 2, "E200", 0, "12345678");
		byte[] em = Arrays.copyOf(userDataMatchEpc, userDataMatchEpc.length + 2);
		em[em.length - 2] = 8;
		em[em.length - 1] = 1;
		assertArrayEquals(em, request(module, "0010_10", 6));
	}

	@Test
	public void inventoryPowerIsSavedThenRestored() throws Exception {
		assertTrue(uhf.OpenConnect(false, log));
		module.respond("0010_02", r -> new byte[] { 1, 30, 2, 28 });
		module.respond("0101_05", r -> new byte[] { (byte) 0xFF, 2 });

		// Set_0101_00 first sets both antennas to 25, then sends its two arguments.
		assertEquals(0, uhf.GetReturnData(uhf.Set_0101_00((byte) 1, (byte) 3)));
		assertArrayEquals(new byte[] { 1, 25, 2, 25 }, module.lastRequest("0010_01"));
		assertArrayEquals(new byte[] { 1, 3 }, module.lastRequest("0101_00"));

		// Both reply bytes are read unsigned, so 0xFF prints as 255.
		assertEquals("255|2", uhf.Get_0101_05());
		// After that call, a second 0010_01 sets both antennas to 30 and an 0010_FF stop is sent.
		assertArrayEquals(new byte[] { 1, 30, 2, 30 }, request(module, "0010_01", 1));
		assertTrue(request(module, "0010_FF", 0) != null);
	}

	@Test
	public void tagWritesReturnTheModulesStatus() throws Exception {
		assertTrue(uhf.OpenConnect(false, log));
		assertEquals(0, UHFReader._Tag6C.WriteEPC(1, "E2003412"));
		// The data is 1, 1, the start word 0, 1 and the byte length 0, 6, then PC 0x1000, which is
		// the two-word EPC length shifted left by 11, ahead of the four EPC bytes.
		assertArrayEquals(new byte[] { 1, 1, 0, 1, 0, 6, 0x10, 0, (byte) 0xE2, 0, 0x34, 0x12 }, module.lastRequest("0010_11"));
		// A protected write sends the access password under code 2.
		assertEquals(0, UHFReader._Tag6C.WriteUserData_MatchTID(1, "AB", "E200", 1, "12345678"));
		assertArrayEquals(new byte[] { 1, 3, 0, 0, 0, 2, (byte) 0xAB, 0, 1, 0, 6, 2, 0, 16, 16, (byte) 0xE2, 0, 2, 0x12, 0x34, 0x56, 0x78 },
				module.lastRequest("0010_11"));
		module.respond("0010_11", r -> new byte[] { 7 });
		// The module's status 7 becomes the write's return value.
		assertEquals(7, UHFReader._Tag6C.WriteUserData(1, "AB"));

		module.respond("0010_12", r -> new byte[] { 7 });
		assertEquals(7, UHFReader._Tag6C.Lock(1, 2, 1));
		assertArrayEquals(new byte[] { 1, 2, 1 }, module.lastRequest("0010_12"));

		assertEquals(0, UHFReader._Tag6C.Destroy(1, "12345678"));
		// The password "12345678" goes out as the four bytes 12 34 56 78 after the leading 1.
		assertArrayEquals(new byte[] { 1, 0x12, 0x34, 0x56, 0x78 }, module.lastRequest("0010_13"));

		module.respond("0010_41", r -> new byte[] { 2 });
		// The 6B write string splits on bars into 1, the UID, 8 and the hex data AABB, and all of
		// these appear in the request.
		assertEquals(2, uhf.GetReturnData(uhf.Write6B("1|E00401000000000A|8|AABB")));
		assertArrayEquals(new byte[] { 1, (byte) 0xE0, 4, 1, 0, 0, 0, 0, 0x0A, 8, 0, 1, (byte) 0xAA, (byte) 0xBB },
				module.lastRequest("0010_41"));
		module.respond("0010_42", r -> new byte[] { 1 });
		assertEquals(1, uhf.GetReturnData(uhf.Lock6B("1|E00401000000000A|8")));
		module.respond("0010_43", r -> new byte[] { 0, 1, 1 });
		// The reply 0, 1, 1 reads as "0|1", while a lone status 1 reads as its error text.
		assertEquals("0|1", uhf.GetLock6B("1|E00401000000000A|8"));
		assertArrayEquals(new byte[] { 1, (byte) 0xE0, 4, 1, 0, 0, 0, 0, 0x0A, 8 }, module.lastRequest("0010_43"));
		module.respond("0010_43", r -> new byte[] { 1 });
		assertEquals("1|Other errors", uhf.GetLock6B("1|E00401000000000A|8"));
	}

	@Test
	public void firmwareGoesOutInBlocksAndAFailedBlockStopsIt() throws Exception {
		assertTrue(uhf.OpenConnect(false, log));
		byte[] firmware = new byte[600];
		for (int i = 0; i < firmware.length; i++)
			firmware[i] = (byte) (i * 7);
		File file = File.createTempFile("firmware", ".bin");
		Files.write(file.toPath(), firmware);
		// The module echoes each block's four-byte index and answers with status 0.
		module.respond("0100_01", r -> new byte[] { r[0], r[1], r[2], r[3], 0 });

		assertTrue(uhf.UpdateSoft(file.getPath()));
		ByteArrayOutputStream sent = new ByteArrayOutputStream();
		// The block indexes are 0, 0, 1, 2 and finally all 0xFF bytes, so index 0 is sent twice
		// and the last block is marked -1.
		byte[][] expectedIndex = { { 0, 0, 0, 0 }, { 0, 0, 0, 0 }, { 0, 0, 0, 1 }, { 0, 0, 0, 2 }, { -1, -1, -1, -1 } };
		for (int i = 0; i < 5; i++) {
			byte[] block = request(module, "0100_01", i);
			assertArrayEquals(expectedIndex[i], Arrays.copyOf(block, 4));
			// Block data starts after six header bytes, and the blocks joined must equal the file.
			sent.write(block, 6, block.length - 6);
		}
		assertArrayEquals(firmware, sent.toByteArray());

		// Failing block index 1 makes UpdateSoft return false.
		module.respond("0100_01", r -> new byte[] { r[0], r[1], r[2], r[3], (byte) (r[3] == 1 ? 1 : 0) });
		assertFalse(uhf.UpdateSoft(file.getPath()));
		file.delete();
	}
}
