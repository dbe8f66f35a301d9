/*
 * Builds the network-port configuration request from "IP|mask|gateway" with one byte per octet,
 * and maps the one-byte reply code to text.
 */
package com.ralvoro.pda.rfid.cl06x.protocol;

import android.util.Log;

import java.nio.ByteBuffer;
import java.util.HashMap;

/**
 * 网口配置
 * 
 */
public class Frame_0001_04 extends BaseFrame {

	public Frame_0001_04() {
	}

	public Frame_0001_04(String param) {
		try {
			_CW = new ControlWord();
			_CW._CW_8_11 = "0001";
			_CW._CW_MID = 0x04;
			ByteBuffer listData = ByteBuffer.allocate(256);
			int dataLen = 0;
			// 包数据拼接
			// 格式：IP地址|子网掩码|网关地址
			String[] arrParam = param.split("\\|");
			// Anything other than three fields adds no bytes, leaving an empty body with length 0.
			if (arrParam.length == 3) {
				for (String item : arrParam) {
					String[] byteParam = item.split("\\.");
					// A field without four octets throws here, so _Data stays null and _Data_Len
					// stays 0.
					if (byteParam.length != 4) {
						throw new Exception("01");
					}
					for (String bItem : byteParam) {
						listData.put((byte) Integer.parseInt(bItem));
						dataLen++;
					}
				}
			}
			_Data = new byte[dataLen];
			System.arraycopy(listData.array(), 0, _Data, 0, _Data.length);
			_Data_Len = _Data.length;

		} catch (Exception ex) {
			Log.d("Debug", "Frame_0001_04(),Error！" + ex.getMessage());
		}
	}
	
	public static HashMap<Integer,String> DIC_RESPONSE_CODE = new HashMap<Integer, String>(){{
		put(0,"0|OK");
		put(1,"1|Device IP parameters other errors");
	}};
	
	/**
	 *获取返回值 
	 *@return 0|OK or 1|Device IP parameters other errors
	 */
	@Override
	public String GetReturnData() {
		int index = _Data[0];
		return DIC_RESPONSE_CODE.get(index);
	}
	
}
