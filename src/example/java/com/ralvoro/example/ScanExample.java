/*
 * Reads one 2D code the way an app would, under Robolectric: it fakes a K3A serial, gets the
 * scanner chosen for it, opens it, decodes once and closes it.
 */
package com.ralvoro.example;

import com.ralvoro.pda.scanner.ScanReader;
import com.ralvoro.pda.scanner.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemProperties;

/**
 * What an app does for a 2D scan, run under Robolectric. The code shown to the scanner is the file
 * that -Dbarcodereader.code names (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class ScanExample {
	@Test
	public void scan() {
		// A K3A handheld whose serial says: 2D scanner (digit 5 is 'A').
		ShadowSystemProperties.override("ro.serialno", "K3A01A7300000001");

		// Which Scanner comes back depends on the serial just set, so the override has to come
		// first.
		Scanner scanner = ScanReader.getScannerInstance();
		if (!scanner.open(RuntimeEnvironment.getApplication())) {
			System.out.println("The scanner did not open");
			return;
		}
		byte[] code = scanner.decode();
		System.out.println(code == null ? "No code read" : "Code read: " + new String(code));
		// The scanner is closed only after a successful open; the early return skips it.
		scanner.close();
	}
}
