/*
 * Builds a request from "p,v&p,v" pairs, writing one byte per parameter and one per value, and
 * maps the one-byte reply code to text.
 */
package com.ralvoro.pda.rfid.cl06x.protocol;

import android.util.Log;

import java.nio.ByteBuffer;
import java.util.HashMap;

public class Frame_0001_09 extends BaseFrame {

	public Frame_0001_09() {
	}

	public Frame_0001_09(String param) {
		try {
			_CW = new ControlWord();
			_CW._CW_8_11 = "0001";
			_CW._CW_MID = 0x09;
			ByteBuffer listData = ByteBuffer.allocate(256);
			int dataLen = 0;
			// 包数据拼接
			// 格式：参数1,值1&参数2,值2&...&参数N,值N
			String[] arrParam = param.split("&");
			for (String item : arrParam) {
				String[] arrItem = item.split(",");
				// Items without exactly two parts are skipped, so "1,1&2,0" gives 01 01 02 00.
				if (arrItem.length == 2) {
					// Byte.parseByte takes signed decimal, so a value such as 200 throws, leaving
					// _Data null and _Data_Len 0.
					listData.put(Byte.parseByte(arrItem[0]));
					listData.put(Byte.parseByte(arrItem[1]));
					dataLen += 2;
				}
			}
			_Data = new byte[dataLen];
			System.arraycopy(listData.array(), 0, _Data, 0, _Data.length);
			_Data_Len = _Data.length;

		} catch (Exception ex) {
			Log.d("Debug", "Frame_0010_14(),Error！" + ex.getMessage());
		}
	}
	
	public static HashMap<Integer,String> DIC_RESPONSE_CODE = new HashMap<Integer, String>(){{
		put(0,"0|Configuration is successful");
		put(1,"1|Port device hardware does not support parameters, speaking, reading and writing");
	}};
	
	/**
	  *获取返回值 
	  *@return 0|Configuration is successful or 1|Port device hardware does not support parameters, speaking, reading and writing  
	 */
	@Override
	public String GetReturnData() {
		// Codes other than 0 or 1 return null.
		int index = _Data[0]; 
		return DIC_RESPONSE_CODE.get(index);
	}
	
}
