/*
 * Requests the network-port parameters with an empty body, and formats the 12-byte reply as
 * IP|mask|gateway with each octet unsigned, so C0 A8 01 0A starts it as 192.168.1.10.
 */
package com.ralvoro.pda.rfid.cl06x.protocol;

import android.util.Log;

/**
 * 获取网口参数 
 * 
 */
public class Frame_0001_05 extends BaseFrame {

	public Frame_0001_05() {
		try {
			_CW = new ControlWord();
			_CW._CW_8_11 = "0001";
			_CW._CW_MID = 0x05;
			_Data_Len = 0;
		} catch (Exception ex) {
			Log.d("Debug", "Frame_0001_06(),Error！" + ex.getMessage());
		}
	}

	public Frame_0001_05(byte[] data) {
		super(data);
	}

	/**
	 * 获取返回值 IP地址|子网掩码|网关地址
	 */
	@Override
	public String GetReturnData() {
		String rt = "";
		// IP地址
		for (int i = 0; i < 4; i++) {
			rt += (_Data[i] & 0xff) + ".";
		}
		// Drops the trailing dot the loop leaves; a reply shorter than 12 bytes throws an index
		// exception that is not caught.
		rt = rt.substring(0, rt.length() - 1);
		rt += "|";
		// 子网掩码
		for (int i = 4; i < 8; i++) {
			rt += (_Data[i] & 0xff) + ".";
		}
		rt = rt.substring(0, rt.length() - 1);
		rt += "|";
		// 网关地址
		for (int i = 8; i < 12; i++) {
			rt += (_Data[i] & 0xff) + ".";
		}
		rt = rt.substring(0, rt.length() - 1);
		return rt;
	}
	
}
