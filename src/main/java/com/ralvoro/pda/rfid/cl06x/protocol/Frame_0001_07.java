/*
 * Builds a server-connection setting request from "mode" or "mode|parameters", and maps the
 * one-byte reply code to text. The body starts with the mode byte. Mode 1 then appends tagged IP
 * and port entries, and mode 0 appends one tagged 16-bit value.
 */
package com.ralvoro.pda.rfid.cl06x.protocol;

import android.util.Log;

import com.ralvoro.util.Helper.Helper_Byte;

import java.nio.ByteBuffer;
import java.util.HashMap;

/**
 * 网口配置 
 *  
 */
public class Frame_0001_07 extends BaseFrame {

	public Frame_0001_07() {
	}

	/**
	 * @param param 格式：发送方式 或 发送方式|参数,值&参数,值
	 *  发送方式为1时：参数2的值为IP地址，参数3的值为16位数值
	 *  发送方式为0时：参数,16位数值
 	 */
	public Frame_0001_07(String param) {
		try {
			_CW = new ControlWord();
			_CW._CW_8_11 = "0001";
			_CW._CW_MID = 0x07;
			ByteBuffer listData = ByteBuffer.allocate(256);
			int dataLen = 0;
			// 包数据拼接 
			String[] strParam = param.split("\\|");
			if(strParam.length == 1)
			{
				listData.put((byte) Integer.parseInt(strParam[0]));
				dataLen++;
			}
			else if(strParam.length>=2)
			{
				listData.put((byte) Integer.parseInt(strParam[0]));
				dataLen++;
				// The branch compares text, so "01" writes mode byte 1 but adds no parameters.
				if(strParam[0].equals("1"))
				{
					String [] varParam = strParam[1].split("&");
					for(String item : varParam){
						String [] strItem = item.split(",");
						if(Byte.parseByte(strItem[0])==2){
							listData.put((byte) 0x02);
							dataLen++;							
							for(String ipItem : strItem[1].split("\\.")){
								listData.put((byte) Integer.parseInt(ipItem));
								dataLen++;
							}
						}
						else if(Byte.parseByte(strItem[0])==3){
							listData.put((byte) 0x03);
							// A port above 32767 wraps to a negative short but keeps its 16 bits,
							// so 40000 still sends 0x9C40 in short2Byte's byte order.
							listData.put(Helper_Byte.short2Byte((short) Integer.parseInt(strItem[1])));
							dataLen += 3;
						}
					}
				}
				else if(strParam[0].equals("0"))
				{
					String[] varParam = strParam[1].split(",");
					// The tag is always 0x01 whatever number comes before the comma; only the
					// value after it is used.
					listData.put((byte) 0x01);
					listData.put(Helper_Byte.short2Byte((short) Integer.parseInt(varParam[1])));
					dataLen += 3;
				}
			}
			
			_Data = new byte[dataLen];
			System.arraycopy(listData.array(), 0, _Data, 0, _Data.length);
			_Data_Len = _Data.length;
		} catch (Exception ex) {
			Log.d("Debug", "Frame_0001_07(),Error！" + ex.getMessage());
		}
	}
	
	public Frame_0001_07(byte[] data) {
		super(data);
	}
	
	public static HashMap<Integer,String> DIC_RESPONSE_CODE = new HashMap<Integer, String>(){{
		put(0,"0|Configuration is successful");
		put(1,"1|Server IP parameter error");
	}};
	
	/**
	 * 获取返回值 
	 * @return 0|Configuration is successful or 1|Server IP parameter error 
	 */
	@Override
	public String GetReturnData() {
		// The first byte is read signed, so codes other than 0 or 1 return null.
		int index = _Data[0]; 
		return DIC_RESPONSE_CODE.get(index);
	}
	
}
