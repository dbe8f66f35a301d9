/*
 * Builds the set-time request from a decimal seconds string, sending whole seconds and the
 * microsecond remainder as two 4-byte values from Helper_Byte.int2Byte, and maps the one-byte
 * reply code to text.
 */
package com.ralvoro.pda.rfid.cl06x.protocol;

import android.util.Log;

import com.ralvoro.util.Helper.Helper_Byte;

import java.nio.ByteBuffer;
import java.util.HashMap;

/**
 * 设置时间 
 * 
 */
public class Frame_0001_10 extends BaseFrame {

	public Frame_0001_10() {
	}

	/**
	 * 设置时间
	 * @param param 8字节的时间戳   格式：秒.微秒  例如：1559945734.532508
	 */
	public Frame_0001_10(String param) {		
	 
		try {
			_CW = new ControlWord();
			_CW._CW_8_11 = "0001";
			_CW._CW_MID = 0x10;
			ByteBuffer listData = ByteBuffer.allocate(256);
			int dataLen = 0;
			// 包数据拼接
			Double value =  Double.parseDouble(param); 
			// longValue truncates, so 1559945734.532508 gives s = 1559945734.
			long s = value.longValue();
			//秒转换为微秒计数 
			value = value * 1000000;
			//微秒
			long us = value.longValue() % 1000000;
			// 拼接
			listData.put(Helper_Byte.int2Byte((int)s));
			// us is the last six digits of the scaled value, about 532508 here, and may differ by
			// one because the product is rounded to a double. Both values are cast to int, so
			// seconds above 2147483647 wrap.
			listData.put(Helper_Byte.int2Byte((int)us));
			dataLen += 8;
			_Data = new byte[dataLen];
			System.arraycopy(listData.array(), 0, _Data, 0, _Data.length);
			_Data_Len = _Data.length;
		} catch (Exception ex) {
			Log.d("Debug", "Frame_0001_10(),Error！" + ex.getMessage());
		}
	}
	
	public Frame_0001_10(byte[] data) {
		super(data);
	}
	
	
	public static HashMap<Integer,String> DIC_RESPONSE_CODE = new HashMap<Integer, String>(){{
		put(0,"0|Configuration is successful");
		put(1,"1|Setting the RTC failed");
	}};
	
	/**
	 *设置时间 
	 *@return 0|Configuration is successful 或1|Setting the RTC failed
	 */
	@Override
	public String GetReturnData() {
		// Codes other than 0 or 1 return null.
		int index = _Data[0]; 
		return DIC_RESPONSE_CODE.get(index);
	}
	
}
