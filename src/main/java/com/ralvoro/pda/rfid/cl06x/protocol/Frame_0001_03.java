/*
 * Requests serial-port information with an empty body, and the reply's first byte is returned as
 * an unsigned decimal, so 0xC8 gives "200".
 */
package com.ralvoro.pda.rfid.cl06x.protocol;

import android.util.Log;

/**
 * 获取串口信息 
 * 
 */
public class Frame_0001_03 extends BaseFrame {

	public Frame_0001_03() {
		try {
			_CW = new ControlWord();
			_CW._CW_8_11 = "0001";
			_CW._CW_MID = 0x03;
			_Data_Len = 0;
		} catch (Exception ex) {
			Log.d("Debug", "Frame_0001_03(),Error！" + ex.getMessage());
		}
	}
	
	public Frame_0001_03(byte[] data) {
		super(data);
	}
	
	
	@Override
	public String GetReturnData() {
		String rt = "";
		rt += _Data[0] & 0xff;
		return rt;
	}
	
}
