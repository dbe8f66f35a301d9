/*
 * Sends an empty request with control word 1010 and message id 0x01, and the reply decoder ignores
 * the payload.
 */
package com.ralvoro.pda.rfid.cl06x.protocol;

import android.util.Log;

public class Frame_1010_01 extends BaseFrame
{
	public Frame_1010_01()
	{
		try
		{
			this._CW = new ControlWord();
			this._CW._CW_8_11 = "1010";
			this._CW._CW_MID = 0x01;
			this._Data_Len = 0;
		}
		catch (Exception ex)
		{
			Log.d("Debug","Frame_1010_00(),Error！" + ex.getMessage());
		}
		
	}
	
	
	public Frame_1010_01(byte[] data)
	{
		super(data);

	}
	@Override
	public String GetReturnData()
	{
		// The result is always the empty string, whatever _Data holds.
		String rt = "";

		return rt;
	}
}
