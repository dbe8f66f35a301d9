/*
 * Drives each HF reader command against the RfidModule on MCU channel 0 of a K3A. Each test
 * scripts the module's reply with replies, calls the reader, and checks two things: the text the
 * reader returns, and that the request data the module received equals what the matching frame
 * class builds from the same strings. Setup opens the reader, which powers the module, and
 * teardown closes it, so every test starts from a fresh open.
 */
package com.ralvoro.pda.rfid.hf;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralvoro.pda.rfid.cl06x.protocol.hf.devicecontrol.Frame_0001_02;
import com.ralvoro.pda.rfid.cl06x.protocol.hf.iso14443a.Frame_0010_80;
import com.ralvoro.pda.rfid.cl06x.protocol.hf.iso14443a.Frame_0010_84;
import com.ralvoro.pda.rfid.cl06x.protocol.hf.iso14443a.Frame_0010_85;
import com.ralvoro.pda.rfid.cl06x.protocol.hf.iso15693.Frame_0010_A0;
import com.ralvoro.pda.rfid.cl06x.protocol.hf.iso15693.Frame_0010_A1;
import com.ralvoro.pda.rfid.cl06x.protocol.hf.iso15693.Frame_0010_A2;
import com.ralvoro.pda.rfid.cl06x.protocol.hf.iso15693.Frame_0010_A3;
import com.ralvoro.pda.rfid.cl06x.protocol.hf.iso15693.Frame_0010_A4;
import com.ralvoro.pda.rfid.cl06x.protocol.hf.mifare.Frame_0010_90;
import com.ralvoro.pda.rfid.cl06x.protocol.hf.mifare.Frame_0010_91;
import com.ralvoro.pda.rfid.cl06x.protocol.hf.mifare.Frame_0010_92;
import com.ralvoro.port.BoardFiles;
import com.ralvoro.stubs.McuBoard;
import com.ralvoro.stubs.RfidModule;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemProperties;


/**
 * The HF reader of a K3A, with the RFID module stand-in on MCU channel 0. Each command's request
 * must be what its frame class builds from the caller's strings, and the module's reply comes
 * back as that frame's text.
 */
@RunWith(RobolectricTestRunner.class)
public class HFTest {
	/**
	 * Receives every request the reader sends and answers with whatever was set through respond.
	 */
	private RfidModule module;
	private HF hf;

	@Before
	public void k3aWithModule() throws Exception {
		// The serial makes the device a K3A; it is set before anything reads it.
		ShadowSystemProperties.override("ro.serialno", "K3A0A1F300000001");
		final McuBoard board = McuBoard.get();
		// The module's answers are uploaded on the same channel 0 it is attached to, which closes
		// the loop back to the reader.
		module = new RfidModule(bytes -> board.upload(0, bytes));
		board.attach(0, module);
		hf = HFReader.getHFInstance();
		// No context is passed to open here, and a false result fails every test in this class.
		assertTrue(hf.OpenConnect(null));
	}

	@After
	public void close() {
		// Closing in teardown turns the rail off even when a test fails midway.
		hf.CloseConnect();
	}

	private void replies(String command, byte... data) {
		// Every later request of that command gets the same reply data until it is replaced.
		module.respond(command, r -> data);
	}

	@Test
	public void openPowersTheModuleAndCloseTurnsItOff() throws Exception {
		// Opening set power2 to 1, and closing must set it back to 0.
		assertEquals("1", BoardFiles.read("power2"));
		hf.CloseConnect();
		assertEquals("0", BoardFiles.read("power2"));
	}

	@Test
	public void readerInformationAndSerialParam() {
		replies("0001_00", (byte) 0, (byte) 1, (byte) 2, (byte) 3, (byte) 0, (byte) 9, (byte) 'C', (byte) 'L', (byte) '0', (byte) '6', (byte) 'E');
		// The reply's leading bytes become the version and its trailing text becomes the model,
		// joined by a bar.
		assertEquals("V1.2.3|CL06E", hf.GetReaderInformation());
		// This command sends an empty data field.
		assertArrayEquals(new byte[0], module.lastRequest("0001_00"));

		replies("0001_02", (byte) 1);
		// Status 1 comes back as its code, a bar and its text, here for baud code 5.
		assertEquals("1|Failure, does not support the baud rate", hf.SetReaderSerialPortParam("5"));
		assertArrayEquals(new Frame_0001_02("5")._Data, module.lastRequest("0001_02"));
	}

	@Test
	public void iso15693() {
		replies("0010_A0", (byte) 0xE0, (byte) 4, (byte) 1, (byte) 0x50);
		// Reply bytes come back as upper-case hex with no separator.
		assertEquals("E0040150", hf.GetISO15693SN("06", "01"));
		assertArrayEquals(new Frame_0010_A0("06", "01")._Data, module.lastRequest("0010_A0"));

		replies("0010_A1", (byte) 0x11, (byte) 0x22);
		assertEquals("1122", hf.ReadISO15693("0", "2", "3"));
		assertArrayEquals(new Frame_0010_A1("0", "2", "3")._Data, module.lastRequest("0010_A1"));

		replies("0010_A2", (byte) 0);
		assertEquals("0|Write to successful", hf.WriteISO15693("1", "4", "2", "AABB"));
		assertArrayEquals(new Frame_0010_A2("1", "4", "2", "AABB")._Data, module.lastRequest("0010_A2"));

		replies("0010_A3", (byte) 1);
		// Status replies are mapped to text through the frame's DIC_RESPONSE_CODE table.
		assertEquals(Frame_0010_A3.DIC_RESPONSE_CODE.get(1), hf.LockISO15693("1", "4"));
		assertArrayEquals(new Frame_0010_A3("1", "4")._Data, module.lastRequest("0010_A3"));

		// The reply bytes here are returned as text, not as hex.
		replies("0010_A4", "on".getBytes());
		assertEquals("on", hf.GetStateISO15693("1"));
		assertArrayEquals(new Frame_0010_A4("1")._Data, module.lastRequest("0010_A4"));
	}

	@Test
	public void iso14443a() {
		replies("0010_80", (byte) 0x04, (byte) 0xA1, (byte) 0xB2, (byte) 0xC3);
		assertEquals("04A1B2C3", hf.GetISO14443ASN("1", "26"));
		assertArrayEquals(new Frame_0010_80("1", "26")._Data, module.lastRequest("0010_80"));

		replies("0010_81", (byte) 0);
		// Status-only commands give the code, a bar and its text, so checking the prefix is
		// enough.
		assertTrue(hf.HaltISO14443A().startsWith("0|"));
		replies("0010_82", (byte) 1);
		assertTrue(hf.ResetISO14443A("1").startsWith("1|"));
		// The reset argument "1" becomes the single data byte 1.
		assertArrayEquals(new byte[] { 1 }, module.lastRequest("0010_82"));

		replies("0010_83", (byte) 0x05, (byte) 0x78);
		assertEquals("0578", hf.RATSiso14443a("2"));
		assertArrayEquals(new byte[] { 2 }, module.lastRequest("0010_83"));

		replies("0010_84", (byte) 0);
		assertTrue(hf.PPSiso14443a("2", "17").startsWith("0|"));
		assertArrayEquals(new Frame_0010_84("2", "17")._Data, module.lastRequest("0010_84"));

		replies("0010_85", (byte) 0x6F, (byte) 0x10, (byte) 0x90, (byte) 0);
		assertEquals("6F109000", hf.APDUiso14443a("00A4040000"));
		assertArrayEquals(new Frame_0010_85("00A4040000")._Data, module.lastRequest("0010_85"));

		replies("0010_86", (byte) 0);
		assertTrue(hf.DeselctISO14443A().startsWith("0|"));
	}

	@Test
	public void mifare() {
		replies("0010_90", (byte) 0xDE, (byte) 0xAD, (byte) 0xBE, (byte) 0xEF);
		assertEquals("DEADBEEF", hf.ReadMifare("1", "4", "16", "0", "0", "FFFFFFFFFFFF"));
		assertArrayEquals(new Frame_0010_90("1", "4", "16", "0", "0", "FFFFFFFFFFFF")._Data, module.lastRequest("0010_90"));

		replies("0010_91", (byte) 0);
		assertEquals(Frame_0010_91.DIC_RESPONSE_CODE.get(0), hf.WriteMifare("1", "200", "0", "00112233", "0", "FFFFFFFFFFFF"));
		assertArrayEquals(new Frame_0010_91("1", "200", "0", "00112233", "0", "FFFFFFFFFFFF")._Data, module.lastRequest("0010_91"));
		// The block number "200" is parsed as decimal and sent as one unsigned byte, 0xC8, second
		// in the data.
		assertEquals((byte) 200, module.lastRequest("0010_91")[1]);

		replies("0010_92", (byte) 2);
		assertEquals(Frame_0010_92.DIC_RESPONSE_CODE.get(2), hf.BlockCommandMifare("01", "200", "00000001", "201", "0", "0", "FFFFFFFFFFFF"));
		assertArrayEquals(new Frame_0010_92("01", "200", "00000001", "201", "0", "0", "FFFFFFFFFFFF")._Data, module.lastRequest("0010_92"));
		// Both block numbers of the block command go out as unsigned bytes, at positions 1 and 6.
		assertEquals((byte) 200, module.lastRequest("0010_92")[1]);
		assertEquals((byte) 201, module.lastRequest("0010_92")[6]);
	}
}
