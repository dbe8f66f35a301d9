/*
 * Lazily creates one CL06EX on the first request and returns that same HF instance on later calls.
 */
package com.ralvoro.pda.rfid.hf;

import com.ralvoro.pda.rfid.hf.cl06ex.CL06EX;

public class HFReader {
	private static HF hfReader = null;
	private static HF getHfReader() {
		if (hfReader == null){
			 hfReader = new CL06EX();
		}
		return hfReader;
	}

	public static HF getHFInstance(){
		return getHfReader();
	}
}
