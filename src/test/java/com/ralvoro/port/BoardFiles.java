/*
 * Gives tests read and write access to named files in the board directory, a key handler that
 * records events, and a polling read of a Link.
 */
package com.ralvoro.port;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

/**
 * Test helpers: the board files of the "pda" stand-in, keys as a caller sees them, and links
 * read as data arrives.
 */
public class BoardFiles {
	/**
	 * PDA_BOARD must be set, because File rejects a null path and loading this class fails without
	 * it.
	 */
	public static final File BOARD = new File(System.getenv("PDA_BOARD"));

	public static String read(String name) throws Exception {
		return new String(Files.readAllBytes(new File(BOARD, name).toPath()));
	}

	public static void write(String name, String text) throws Exception {
		Files.write(new File(BOARD, name).toPath(), text.getBytes());
	}

	/** Records key events as "down N" and "up N". */
	public static KerHandler recorder(final List<String> events) {
		return new KerHandler() {
			// Each event is added under the list's lock, since the test reads the same list under
			// that lock.
			public boolean keyDownHandle(int key) { synchronized (events) { events.add("down " + key); } return true; }
			public boolean keyUpHandle(int key) { synchronized (events) { events.add("up " + key); } return true; }
		};
	}

	/** What the link gives within two seconds. */
	public static byte[] readSoon(Link link) throws Exception {
		byte[] buf = new byte[256];
		// Tries 200 reads 10 ms apart and returns the first one that gives bytes, at most 256;
		// otherwise it returns an empty array.
		for (int i = 0; i < 200; i++, Thread.sleep(10)) {
			int n = link.read(buf);
			if (n > 0)
				return Arrays.copyOf(buf, n);
		}
		return new byte[0];
	}
}
