/*
 * Stand-in for the scan engine SDK's BarCodeReader, which no registry serves. It offers only the
 * members that SE4750 calls. There is no engine: the "code in front of the scanner" is the bytes
 * of the file that the system property barcodereader.code names, reported with the symbology that
 * barcodereader.symbology gives (1 when unset). With no such file a decode ends in
 * DECODE_STATUS_TIMEOUT.
 */
package com.zebra.adc.decoder;

import android.content.Context;

import java.io.File;
import java.nio.file.Files;

public class BarCodeReader {
	public static final int DECODE_STATUS_TIMEOUT = 0;

	public interface DecodeCallback {
		void onDecodeComplete(int symbology, int length, byte[] data, BarCodeReader reader);
		void onEvent(int event, int info, byte[] data, BarCodeReader reader);
	}

	private DecodeCallback callback = null;
	private volatile boolean decoding = false;

	public static BarCodeReader open(int cameraId) {
		return new BarCodeReader();
	}

	public static BarCodeReader open(int cameraId, Context context) {
		return new BarCodeReader();
	}

	public void setDecodeCallback(DecodeCallback cb) {
		callback = cb;
	}

	/**
	 * The file stands for what the engine sees, so settings such as illumination change nothing.
	 */
	public int setParameter(int num, int val) {
		return 0;
	}

	/**
	 * Reads the code shown to the engine and reports it to the callback from a thread of its own.
	 */
	public void startDecode() {
		decoding = true;
		new Thread() {
			public void run() {
				byte[] code = null;
				String path = System.getProperty("barcodereader.code");
				try {
					if (path != null && new File(path).isFile())
						code = Files.readAllBytes(new File(path).toPath());
				} catch (Exception e) {
					code = null;
				}
				int symbology = Integer.getInteger("barcodereader.symbology", 1);
				DecodeCallback cb = callback;
				if (!decoding || cb == null)
					return;
				if (code == null || code.length == 0)
					cb.onDecodeComplete(0, DECODE_STATUS_TIMEOUT, null, BarCodeReader.this);
				else
					cb.onDecodeComplete(symbology, code.length, code, BarCodeReader.this);
			}
		}.start();
	}

	public void stopDecode() {
		decoding = false;
	}

	public void release() {
		decoding = false;
		callback = null;
	}
}
