/*
 * Converts the two-byte control word between raw bytes and per-bit string fields: byte 0 holds
 * bits 15 down to 8, most significant first, and byte 1 holds the MID. The byte[] constructor and
 * GetBytes use the same bit order, so parsing and rebuilding round-trips.
 */
package com.ralvoro.pda.rfid.cl06x.protocol;

import android.util.Log;

import com.ralvoro.util.Helper.Helper_String;

/**
 * 控制字
 * 
 */
public class ControlWord {
	public  byte _CW_MID = -1;
	public  String _CW_8_11 = "0000";// 8~11
	public  String _CW_12 = "0";
	public  String _CW_13 = "0";
	public  String _CW_14 = "0";
	public  String _CW_15 = "0";

	public ControlWord() {
	}

	public ControlWord(byte CW_MID, String CW_8_11, String CW_12, String CW_13) {
		_CW_MID = CW_MID;
		_CW_8_11 = CW_8_11;
		_CW_12 = CW_12;
		_CW_13 = CW_13;
	}

	/**
	 * @param data_CW 控制字的两个字节：[0]为位8~15，[1]为MID
	 */
	public ControlWord(byte[] data_CW) {
		try {
			_CW_MID = data_CW[1];
			String s_CW_b = byte2bits(data_CW[0]);
			s_CW_b = Helper_String.PadRight(s_CW_b,8,'0');
			// Index 0 of the bit string is bit 15, so bits 8~11 are its last four characters.
			_CW_8_11 = s_CW_b.substring(4, 8);
			_CW_12 = s_CW_b.substring(3, 4);
			_CW_13 = s_CW_b.substring(2, 3);
			_CW_14 = s_CW_b.substring(1, 2);
			_CW_15 = s_CW_b.substring(0, 1);
		}
		catch(Exception e)
		{
			Log.d("Debug","Protocol control word, parsing exceptions!");
		}
	}

	/**
	 * 获取控制字Bytes格式
	 * 
	 * @return
	 */
	public byte[] GetBytes() {
		byte[] rt = new byte[2];
		try {			
			String s_CW_B = _CW_15 + _CW_14 + _CW_13 + _CW_12 + _CW_8_11;
			byte b_CW_B = bit2byte(s_CW_B);
			rt[1] = _CW_MID;
			rt[0] = b_CW_B;
		}
		catch(Exception e)
		{
			Log.d("Debug","Protocol control word, parsing exceptions!");
		}
		return rt;
	}

	private  String byte2bits(byte b) {
		int z = b;
		// OR-ing with 256 keeps leading zeros: 0x21 becomes 289, binary 100100001, whose last
		// eight characters 00100001 set bit 13 and give bits 8~11 of 0001.
		z |= 256;
		String str = Integer.toBinaryString(z);
		int len = str.length();
		return str.substring(len - 8, len);
	}

	public static byte bit2byte(String bString) {
		byte result = 0;
		for (int i = bString.length() - 1, j = 0; i >= 0; i--, j++) {
			// The compound assignment narrows the sum back to byte, so "10000001" ends as -127,
			// the byte 0x81.
			result += (Byte.parseByte(bString.charAt(i) + "") * Math.pow(2, j));
		}
		return result;
	}

}
