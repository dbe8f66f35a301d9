/*
 * Unit checks of the helpers the drivers share: two ring buffers across their wrap point,
 * byte-order packing, CRC-16, hex text and the thread pool. Each test builds its own objects and
 * shares no state with the others. Only the thread pool test involves a second thread.
 */
package com.ralvoro.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ralvoro.pda.rfid.cl06x.connect.RingBufferManager;
import com.ralvoro.util.Helper.Helper_Byte;
import com.ralvoro.util.Helper.Helper_Protocol;
import com.ralvoro.util.Helper.Helper_String;
import com.ralvoro.util.Helper.Helper_ThreadPool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest {
	@Test
	public void byteQueueWrapsAroundItsEnd() throws Exception {
		// Capacity 10. Writing 8 bytes and dropping them moves the write point to index 8, so the
		// next 5 bytes wrap to indexes 8, 9, 0, 1 and 2.
		ByteQueue q = new ByteQueue(10);
		q.enqueue(new byte[8]);
		q.clear(8);
		q.enqueue(new byte[] { 1, 2, 3, 4, 5 });
		byte[] out = new byte[5];
		q.dequeue(out, 0, 5);
		assertArrayEquals(new byte[] { 1, 2, 3, 4, 5 }, out);
		assertEquals(0, q.count());
		try {
			// Writing more bytes than the whole capacity throws.
			q.enqueue(new byte[11]);
			fail();
		} catch (Exception expected) {
		}
		try {
			// Dequeuing from an empty queue throws instead of returning nothing.
			q.dequeue(out, 0, 1);
			fail();
		} catch (Exception expected) {
		}
	}

	@Test
	public void ringBufferPeeksAcrossTheWrapWithoutTakingBytes() throws Exception {
		// Size 8. After 6 bytes are written and cleared, the 5 new ones land at indexes 6, 7, 0, 1
		// and 2.
		RingBufferManager r = new RingBufferManager(8);
		r.WriteBuffer(new byte[6], 0, 6);
		r.Clear(6);
		r.WriteBuffer(new byte[] { (byte) 0xAA, 1, 2, 3, 4 }, 0, 5);
		// Index counts from the oldest unread byte, not from the start of the array.
		assertEquals((byte) 0xAA, r.Index(0));
		assertEquals(4, r.Index(4));
		byte[] peek = new byte[5];
		// ReadBuffer copies without taking, so the count stays at 5.
		r.ReadBuffer(peek, 0, 5);
		assertArrayEquals(new byte[] { (byte) 0xAA, 1, 2, 3, 4 }, peek);
		assertEquals(5, r.getDataCount());
		// Clear(1) drops the oldest byte, so Index(0) now gives the next one.
		r.Clear(1);
		assertEquals(1, r.Index(0));
	}

	@Test
	public void byteUtilsReadBothByteOrders() {
		byte[] b = { 0x12, 0x34, 0x56, (byte) 0x80 };
		assertEquals(0x1234, ByteUtils.toBE16(b, 0));
		// toLE16 reads the first two bytes low byte first, so 0x12, 0x34 give 0x3412.
		assertEquals(0x3412, ByteUtils.toLE16(b));
		// The 0x80 sits in the lowest byte, so the 32-bit value stays positive.
		assertEquals(0x12345680, ByteUtils.toBE32(b, 0));
		assertEquals(0x12345680, ByteUtils.toBE32(b));
		// From offset 1 only three bytes remain, and the expected result for that case is 0.
		assertEquals(0, ByteUtils.toBE32(b, 1));
		// Reverses the three bytes from index 1 on and leaves index 0 alone.
		ByteUtils.reverse(b, 1, 3);
		assertArrayEquals(new byte[] { 0x12, (byte) 0x80, 0x56, 0x34 }, b);
	}

	@Test
	public void crcMatchesTheTableAndTheKnownCheckValue() {
		byte[] data = "123456789".getBytes();
		// CRC-16/UMTS (poly 0x8005, init 0, no reflection) of "123456789" is 0xFEE8.
		assertArrayEquals(new byte[] { (byte) 0xFE, (byte) 0xE8 }, Helper_Protocol.CRC16_8005(data, 9));
		// The alternate method gives the same value low byte first.
		assertArrayEquals(new byte[] { (byte) 0xE8, (byte) 0xFE }, Helper_Protocol.CRC16_8005_1(data, 9));
	}

	@Test
	public void protocolHelpersKeepTheirByteOrders() {
		// ReverseU16BytesToInt reads the low byte first, while ReverseIntToU16Bytes writes the
		// high byte first.
		assertEquals(0x1234, Helper_Protocol.ReverseU16BytesToInt(new byte[] { 0x34, 0x12 }, 0));
		assertArrayEquals(new byte[] { 0x12, 0x34 }, Helper_Protocol.ReverseIntToU16Bytes(0x1234));
		// The result is a long, so 0x80 in the top byte gives 0x80000001 and not a negative int.
		assertEquals(0x80000001L, Helper_Protocol.ReverseU32BytesToLong(new byte[] { 1, 0, 0, (byte) 0x80 }, 0));
		assertArrayEquals(new byte[] { 0x12, 0x34, 0x56, 0x78 }, Helper_Protocol.ReverseLongToU32Bytes(0x12345678L));
		assertEquals("1234", Helper_Protocol.GetHexStringByUInt16(0x1234));
	}

	@Test
	public void hexTextRoundTrips() {
		byte[] b = { 0x00, 0x0A, (byte) 0xFF };
		// PrintHexString writes upper-case pairs with no separators, and hexStringToBytes accepts
		// spaces and lower case.
		assertEquals("000AFF", Helper_String.PrintHexString(b));
		assertArrayEquals(b, Helper_String.hexStringToBytes("00 0a ff"));
		// The arguments are offset 1 and count 2, so only 0x0A and 0xFF are printed.
		assertEquals("0AFF", Helper_String.Bytes2String(b, 1, 2));
		assertEquals("00ab", Helper_String.PadLeft("ab", 4, '0'));
		assertEquals("ab00", Helper_String.PadRight("ab", 4, '0'));
		// Padding never shortens a string that is already longer than the width.
		assertEquals("abcde", Helper_String.PadLeft("abcde", 4, '0'));
		// The sign survives the round trip through bytes.
		assertEquals(-300, Helper_Byte.byte2Short(Helper_Byte.short2Byte((short) -300)));
		assertEquals(-5, Helper_Byte.byte2Int(Helper_Byte.int2Byte(-5)));
	}

	@Test
	public void threadPoolRunsTasks() throws Exception {
		CountDownLatch done = new CountDownLatch(1);
		Helper_ThreadPool.ThreadPool_StartSingle(done::countDown);
		// The latch is only counted down when the pool runs the task, and the 2-second bound makes
		// a pool that never runs it fail instead of hang.
		assertTrue(done.await(2, TimeUnit.SECONDS));
	}
}
