/*
 * Requests the device clock with an empty body, and turns the 8-byte reply (seconds, then
 * microseconds, each read by Helper_Byte.byte2Int) into seconds with a fraction.
 */
package com.ralvoro.pda.rfid.cl06x.protocol;

import android.util.Log;

import com.ralvoro.util.Helper.Helper_Byte;

/**
 * 获取1970年1月1日以来的时间（秒.微秒）
 * 
 */
public class Frame_0001_11 extends BaseFrame {

	public Frame_0001_11() {
		try {
			_CW = new ControlWord();
			_CW._CW_8_11 = "0001";
			_CW._CW_MID = 0x11;
			_Data_Len = 0;
		} catch (Exception ex) {
			Log.d("Debug", "Frame_0001_11(),Error！" + ex.getMessage());
		}
	}
	
	public Frame_0001_11(byte[] data) {
		super(data);
	}
	
	@Override
	public String GetReturnData() {
		String rt = "";
		byte[] tmp = new byte[4];
		//秒
		System.arraycopy(_Data, 0, tmp, 0, tmp.length);
		int s = Helper_Byte.byte2Int(tmp);
		//微秒
		System.arraycopy(_Data, 4, tmp, 0, tmp.length);
		int us = Helper_Byte.byte2Int(tmp);
		Double value = s +  (us / (double) 1000000);
		// Three decimals round to milliseconds, so 1559945734 s and 532508 us print as
		// 1559945734.533; the decimal separator follows the default locale.
		rt += String.format("%.3f", value);
		return rt;
	}
	
}
