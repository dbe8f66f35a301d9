/*
 * Sends an empty request with control word 1010 and message id 0x00 and formats the reply as a
 * dotted triple.
 */
package com.ralvoro.pda.rfid.cl06x.protocol;

import android.util.Log;

import com.ralvoro.util.Helper.Helper_Protocol;

public class Frame_1010_00 extends BaseFrame
{
	public Frame_1010_00()
	{
		try
		{
			this._CW = new ControlWord();
			this._CW._CW_8_11 = "1010";
			this._CW._CW_MID = 0x00;
			this._Data_Len = 0;
		}
		catch (Exception ex)
		{
			Log.d("Debug","Frame_1010_00(),Error！" + ex.getMessage());
		}
		
	}
	
	
	public Frame_1010_00(byte[] data)
	{
		super(data);

	}
	@Override
	public String GetReturnData()
	{
		String rt = "";


		// The first part is a 16-bit value from bytes 0 and 1, read by Helper_Protocol. Bytes 2
		// and 3 follow as signed numbers, so 0x05 and 0x0A end the text with ".5.10".
		rt=rt+Helper_Protocol.U16BytesToInt(this._Data,0)+"."+this._Data[2]+"."+this._Data[3];
		return rt;
	}
}
