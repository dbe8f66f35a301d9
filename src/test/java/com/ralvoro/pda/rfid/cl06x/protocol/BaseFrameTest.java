/*
 * Checks that a protocol frame is written, read back, CRC-checked and parsed, including its
 * control word bits and the optional MAC byte.
 */
package com.ralvoro.pda.rfid.cl06x.protocol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseFrameTest {
	@Test
	public void requestIsReadBackAndItsReplyParsed() {
		// This gives 15 bytes: head 1, control word 2, length 2, data 8 and CRC 2.
		byte[] wire = new Frame_0001_10("1559945734.532508").GetByteData(false);
		// Head, control word 01 10, length 00 08, seconds and microseconds big-endian, CRC.
		assertEquals(15, wire.length);
		assertArrayEquals(new byte[] { (byte) 0xAA, 0x01, 0x10, 0x00, 0x08, 0x5C, (byte) 0xFA, (byte) 0xE2, 0x06 },
				java.util.Arrays.copyOf(wire, 9));

		BaseFrame read = new BaseFrame(wire);
		assertTrue(read.CheckCRC());
		assertEquals("0001", read._CW._CW_8_11);
		assertEquals(0x10, read._CW._CW_MID);
		assertEquals(8, read._Data_Len);

		// A reply of 0001_11 carries the time in the layout that 0001_10 writes.
		assertEquals(String.format("%.3f", 1559945734.533), new Frame_0001_11(wire).GetReturnData());
	}

	@Test
	public void corruptedFrameFailsItsCrc() {
		byte[] wire = new Frame_0001_10("1.5").GetByteData(false);
		// Flipping one bit of the data must make the CRC check fail.
		wire[6] ^= 0x01;
		assertFalse(new BaseFrame(wire).CheckCRC());
		// A two-byte frame has no room for a length or a CRC, and its check must also fail.
		assertFalse(new BaseFrame(new byte[] { (byte) 0xAA, 0x01 }).CheckCRC());
	}

	@Test
	public void controlWordBitsRoundTrip() {
		// The high byte 0x21 is 0010 0001, so bit 13 is set, bit 12 is clear and bits 8 to 11 give
		// 0001.
		ControlWord cw = new ControlWord(new byte[] { 0x21, 0x05 });
		assertEquals("0001", cw._CW_8_11);
		assertEquals("1", cw._CW_13);
		assertEquals("0", cw._CW_12);
		assertArrayEquals(new byte[] { 0x21, 0x05 }, cw.GetBytes());
	}

	@Test
	public void macByteIsReadWhenBit13IsSet() {
		BaseFrame bf = new BaseFrame();
		// Bit 13 is set here, so the frame carries the MAC byte, and that byte must survive the
		// round trip along with the data.
		bf._CW = new ControlWord((byte) 0x05, "0001", "0", "1");
		bf._Serial_Mac = 0x07;
		bf._Data = new byte[] { 0x11 };
		bf._Data_Len = 1;
		BaseFrame read = new BaseFrame(bf.GetByteData(true));
		assertTrue(read.CheckCRC());
		assertEquals(0x07, read._Serial_Mac);
		assertArrayEquals(new byte[] { 0x11 }, read._Data);
	}
}
