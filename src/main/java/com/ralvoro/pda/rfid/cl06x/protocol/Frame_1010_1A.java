/*
 * Builds a request with control word 1010 and message id 0x1A whose two-byte payload is a start
 * address and then a word length, both parsed from decimal text. GetReturnData renders the reply
 * payload as hex.
 */
package com.ralvoro.pda.rfid.cl06x.protocol;

import android.util.Log;

import com.ralvoro.util.Helper.Helper_String;

import java.nio.ByteBuffer;

public class Frame_1010_1A extends BaseFrame
{
	public Frame_1010_1A()
	{

	}

	public Frame_1010_1A(byte[] data)
	{
		super(data);
	}

	public Frame_1010_1A(String param_startAddr,String param_wordLen)
	{
		try
		{
			this._CW = new ControlWord();
			this._CW._CW_8_11 = "1010";
			this._CW._CW_MID = 0x1A;

			int data_LEN = 0;

			ByteBuffer listData = ByteBuffer.allocate(256);

			// The start address keeps its low byte, so 0..255 can be sent. A word length outside
			// -128..127 throws NumberFormatException, which is only logged.
			listData.put((byte) Integer.parseInt(param_startAddr));
			data_LEN += 1;
			// For example, ("16", "4") gives the payload 0x10 0x04, with the address first.
			listData.put(Byte.parseByte(param_wordLen));
			data_LEN += 1;



			this._Data = new byte[data_LEN];
			System.arraycopy(listData.array(), 0, this._Data, 0, this._Data.length);
			this._Data_Len = this._Data.length;
		}
		catch (Exception ex)
		{
			Log.d("Debug", "Frame_1010_1A(),Error！" + ex.getMessage());
		}
	}

	@Override
	public String GetReturnData()
	{
		String rt = "";

		// An empty reply payload gives "". Otherwise a full copy of it is formatted by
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
