/*
 * Checks the SE4750 2D scanner on a K3A. The code to read is a temp file named by the
 * barcodereader.code property. decode must return the file's bytes, join multi-segment data when
 * barcodereader.symbology is set, and give null when no file is there.
 */
package com.ralvoro.pda.scanner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ralvoro.pda.scanner.scanner2d.SE4750;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemProperties;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SE4750Test {
	private File code;
	private Scanner scanner;

	@Before
	public void openScanner() throws Exception {
		ShadowSystemProperties.override("ro.serialno", "K3A01A7300000001");
		code = File.createTempFile("code", ".bin");
		// The property is set before the scanner is opened so that the scanner reads from this
		// file.
		System.setProperty("barcodereader.code", code.getPath());
		scanner = ScanReader.getScannerInstance();
		assertTrue(scanner instanceof SE4750);
		assertTrue(scanner.open(RuntimeEnvironment.getApplication()));
	}

	@After
	public void closeScanner() {
		scanner.close();
		// Clearing the symbology keeps one test's segment mode out of the next test.
		System.clearProperty("barcodereader.symbology");
		code.delete();
	}

	@Test
	public void decodeReturnsTheCodeShown() throws Exception {
		Files.write(code.toPath(), "4006381333931".getBytes());
		assertArrayEquals("4006381333931".getBytes(), scanner.decode());
	}

	@Test
	public void multiSegmentDecodeJoinsTheSegments() throws Exception {
		System.setProperty("barcodereader.symbology", "153");
		// Symbology, segment count, then each segment: two header bytes, length, data.
		byte[] segments = { 34, 2, 0, 0, 3, 'A', 'B', 'C', 0, 0, 1, 'D' };
		Files.write(code.toPath(), segments);
		// The result has the file's length: the joined ABCD at the front and zeros after it.
		byte[] expected = new byte[segments.length];
		System.arraycopy("ABCD".getBytes(), 0, expected, 0, 4);
		assertArrayEquals(expected, scanner.decode());

		// A segment of 200 bytes: its length byte reads unsigned.
		byte[] longSegment = new byte[205];
		// This is one segment whose length byte, 200, is negative as a signed byte; the output
		// must still hold 200 E bytes.
		longSegment[1] = 1;
		longSegment[4] = (byte) 200;
		Arrays.fill(longSegment, 5, 205, (byte) 'E');
		Files.write(code.toPath(), longSegment);
		expected = new byte[205];
		Arrays.fill(expected, 0, 200, (byte) 'E');
		assertArrayEquals(expected, scanner.decode());
	}

	@Test
	public void nothingShownGivesNull() {
		code.delete();
		// decode(300) returns null once the file is gone.
		assertNull(scanner.decode(300));
	}
}
