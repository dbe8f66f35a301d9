/*
 * Builds a request with control word 1010 and message id 0x1B from hex text that may contain
 * commas. GetReturnData renders the reply payload as hex text.
 */
package com.ralvoro.pda.rfid.cl06x.protocol;

import android.util.Log;

import com.ralvoro.util.Helper.Helper_String;

import java.nio.ByteBuffer;

public class Frame_1010_1B extends BaseFrame
{
	public Frame_1010_1B()
	{

	}

	public Frame_1010_1B(byte[] data)
	{
		super(data);
	}

	public Frame_1010_1B(String param)
	{
		try
		{
			this._CW = new ControlWord();
			this._CW._CW_8_11 = "1010";
			this._CW._CW_MID = 0x1B;

			int data_LEN = 0;

			ByteBuffer listData = ByteBuffer.allocate(256);

			// Commas are removed before conversion, so "01,02,0A" becomes "01020A" and gives three
			// payload bytes.
			param=param.replace(",","");

			// A result longer than 256 bytes overflows the buffer, which is only logged, and _Data
			// stays unset.
			byte[] bParam = Helper_String.hexStringToBytes(param);
			listData.put(bParam);
			data_LEN += bParam.length;


			this._Data = new byte[data_LEN];
			System.arraycopy(listData.array(), 0, this._Data, 0, this._Data.length);
			this._Data_Len = this._Data.length;
		}
		catch (Exception ex)
		{
			Log.d("Debug", "Frame_1010_1B(),Error！" + ex.getMessage());
		}
	}

	@Override
	public String GetReturnData()
	{
		String rt = "";

		// An empty reply payload returns "". Otherwise the copied bytes are formatted by
		// Helper_String.PrintHexString.
		if (this._Data.length > 0)
		{
			byte[] bRT = new byte[this._Data.length];
			System.arraycopy(this._Data, 0, bRT, 0, this._Data.length);
			rt = Helper_String.PrintHexString(bRT);
		}

		return rt;
	}
}
