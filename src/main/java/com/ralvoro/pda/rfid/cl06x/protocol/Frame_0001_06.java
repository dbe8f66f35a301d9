/*
 * Requests the MAC address with an empty body, and joins the hex text of each reply byte with '-'.
 */
package com.ralvoro.pda.rfid.cl06x.protocol;

import android.util.Log;

import com.ralvoro.util.Helper.Helper_String;

/**
 * 获取Mac地址
 * 
 */
public class Frame_0001_06 extends BaseFrame {

	public Frame_0001_06() {
		try {
			_CW = new ControlWord();
			_CW._CW_8_11 = "0001";
			_CW._CW_MID = 0x06;
			_Data_Len = 0;
		} catch (Exception ex) {
			Log.d("Debug", "Frame_0001_06(),Error！" + ex.getMessage());
		}
	}
	
	public Frame_0001_06(byte[] data) {
		super(data);
	}

	@Override
	public String GetReturnData() {
		String rt = "";
		for (int i = 0; i < _Data_Len; i++) {
			rt += Helper_String.PrintHexString(_Data[i]) + "-";
		}
		// Removes the final '-'; with _Data_Len 0 the string is empty and this call throws.
		rt = rt.substring(0, rt.length() - 1);
		return rt;
	}
	
}
