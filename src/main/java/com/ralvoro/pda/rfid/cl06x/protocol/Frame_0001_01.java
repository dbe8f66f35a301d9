/*
 * Requests the version number with an empty body, and GetReturnData reads data bytes 0 and 1 as
 * one 16-bit number followed by bytes 2 and 3, so 00 01 02 03 gives V1.2.3.
 */
package com.ralvoro.pda.rfid.cl06x.protocol;

import android.util.Log;

import com.ralvoro.util.Helper.Helper_Protocol;

/**
 * 获取版本号
 * 
 */
public class Frame_0001_01 extends BaseFrame {

	public Frame_0001_01() {
		try {
			_CW = new ControlWord();
			_CW._CW_8_11 = "0001";
			_CW._CW_MID = 0x01;
			_Data_Len = 0;
		} catch (Exception ex) {
			Log.d("Debug", "Frame_0001_01(),Error！" + ex.getMessage());
		}
	}

	@Override
	public String GetReturnData() {
		String rt = "";
		rt += "V" + Helper_Protocol.U16BytesToInt(_Data, 0) + "." + _Data[2] + "." + _Data[3];
		return rt;
	}
}
