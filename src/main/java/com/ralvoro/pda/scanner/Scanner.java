/*
 * Abstract barcode scanner: open with an Android context, decode blocking up to a time limit in
 * milliseconds, cancel from another thread, then close.
 */
package com.ralvoro.pda.scanner;

import android.content.Context;

public abstract class Scanner {
	public abstract boolean open(Context ctx);
	public abstract void close();
	public abstract boolean support(String type);
	public abstract boolean setSupport(String type,boolean on);
	public abstract void setIllumination(int value);
	public abstract byte[] decode(int workTime);
	/**
	 * The no-argument form waits at most 3000 ms.
	 */
	public byte[] decode() {
		return(decode(3000/*3s*/));
	}
	public abstract void cancel();

}
