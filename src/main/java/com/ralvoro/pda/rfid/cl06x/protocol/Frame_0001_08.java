/*
 * Requests the network configuration with an empty body, and formats the 9-byte reply as
 * config|port|IP|UART baud rate.
 */
package com.ralvoro.pda.rfid.cl06x.protocol;

import android.util.Log;

import com.ralvoro.util.Helper.Helper_Byte;

/**
 * 获取网络配置信息
 * 
 */
public class Frame_0001_08 extends BaseFrame {

	public Frame_0001_08() {
		try {
			_CW = new ControlWord();
			_CW._CW_8_11 = "0001";
			_CW._CW_MID = 0x08;
			_Data_Len = 0;
		} catch (Exception ex) {
			Log.d("Debug", "Frame_0001_08(),Error！" + ex.getMessage());
		}
	}

	public Frame_0001_08(byte[] data) {
		super(data);
	}

	/**
	 * 获取返回值 配置位|端口|IP地址|UART波特率
	 */
	@Override
	public String GetReturnData() {
		String rt = "";
		// 配置位
		rt += _Data[0] + "|";
		// 端口
		byte[] tmp = new byte[2];
		System.arraycopy(_Data, 1, tmp, 0, 2);
		// Masking with 0xFFFF shows the 16-bit value unsigned, so a short of -25536 prints as
		// 40000; the config byte above it prints signed.
		rt += (Helper_Byte.byte2Short(tmp) & 0xFFFF) + "|";

		// IP地址
		rt += (_Data[3] & 0xff) + "." + (_Data[4] & 0xff) + "." + (_Data[5] & 0xff) + "." + (_Data[6] & 0xff) + "|";
		// tmp is reused for the second 16-bit field, taken from bytes 7 and 8.
		System.arraycopy(_Data, 7, tmp, 0, 2);
		rt += Helper_Byte.byte2Short(tmp) & 0xFFFF;
		return rt;
	}
	
}
