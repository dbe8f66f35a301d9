/*
 * Builds a request with control word 1010 and message id 0x12 whose payload is the bytes of a hex
 * text. GetReturnData maps the reply's first byte to a status text from DIC_RESPONSE_CODE.
 */
package com.ralvoro.pda.rfid.cl06x.protocol;

import android.util.Log;

import com.ralvoro.util.Helper.Helper_String;

import java.nio.ByteBuffer;
import java.util.HashMap;

public class Frame_1010_12 extends BaseFrame
{
	/**
	 * Codes 0 to 2 have entries. Other codes, including negative values from bytes 0x80 and above,
	 * return null.
	 */
	public static HashMap<Integer,String> DIC_RESPONSE_CODE=new HashMap<Integer,String>()
	{
		{
			put(0,"0|Success");
			put(1,"1|Error, exceed the maximum cache size");
			put(2,"2|Error, more than available cache size");
		}
	};
	public Frame_1010_12()
	{

	}

	public Frame_1010_12(byte[] data)
	{
		super(data);

	}

	public Frame_1010_12(String param)
	{
		try
		{
			this._CW = new ControlWord();
			this._CW._CW_8_11 = "1010";
			this._CW._CW_MID = 0x12;

			int data_LEN = 0;

			ByteBuffer listData = ByteBuffer.allocate(256);

			// Helper_String.hexStringToBytes supplies the payload as is. A result longer than 256
			// bytes makes the put into the buffer throw, which is only logged, and _Data stays
			// unset.
			byte[] bParam = Helper_String.hexStringToBytes(param);
			listData.put(bParam);
			data_LEN += bParam.length;


			this._Data = new byte[data_LEN];
			System.arraycopy(listData.array(), 0, this._Data, 0, this._Data.length);
			this._Data_Len = this._Data.length;
		}
		catch (Exception ex)
		{
			Log.d("Debug", "Frame_1010_12(),Error！" + ex.getMessage());
		}
	}


	@Override
	public String GetReturnData()
	{

		int index = this._Data[0];
		return DIC_RESPONSE_CODE.get(index);

	}
}
