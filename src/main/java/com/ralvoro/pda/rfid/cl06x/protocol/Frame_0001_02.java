/*
 * Builds the serial-port configuration request from the first '|'-separated field of its parameter
 * as a single byte, and maps the one-byte reply code to text.
 */
package com.ralvoro.pda.rfid.cl06x.protocol;

import android.util.Log;

import java.nio.ByteBuffer;
import java.util.HashMap;

/**
 * 串口配置 
 * 
 */
public class Frame_0001_02 extends BaseFrame {

	public Frame_0001_02() {
	}

	public Frame_0001_02(String param) {
		try {
			_CW = new ControlWord();
			_CW._CW_8_11 = "0001";
			_CW._CW_MID = 0x02;
			ByteBuffer listData = ByteBuffer.allocate(256);
			int dataLen = 0;
			// 包数据拼接
			String[] strParam = param.split("\\|");
			// 串口参数 
			listData.put((byte) Integer.parseInt(strParam[0]));
			dataLen += 1;
			// Only strParam[0] is used: "3|x" gives the single data byte 0x03, and a value above
			// 255 keeps just its low eight bits.
			_Data = new byte[dataLen];
			System.arraycopy(listData.array(), 0, _Data, 0, _Data.length);
			_Data_Len = _Data.length;
		} catch (Exception ex) {
			Log.d("Debug", "Frame_0001_02(),Error！" + ex.getMessage());
		}
	}
	
	public Frame_0001_02(byte[] data) {
		super(data);
	}
	
	public static HashMap<Integer,String> DIC_RESPONSE_CODE = new HashMap<Integer, String>(){{
		put(0,"0|Configuration is successful");
		put(1,"1|Failure, does not support the baud rate");
	}};
	
	/**
	 *获取返回值
	 *@return 0|Configuration is successful or 1|Failure, does not support the baud rate
	 */
	@Override
	public String GetReturnData() {
		// The first byte is read signed to pick the entry, so any code other than 0 or 1 returns
		// null.
		int index = _Data[0];    
		return DIC_RESPONSE_CODE.get(index);
	}
	
}
