/*
 * Requests with control word 0101 and message id 0x05 carry no payload, and GetReturnData renders
 * the reply's first two bytes.
 */
package com.ralvoro.pda.rfid.cl06x.protocol;

import android.util.Log;

public class Frame_0101_05 extends BaseFrame
{
	public Frame_0101_05()
	{
		try
		{
			this._CW = new ControlWord();
			this._CW._CW_8_11 = "0101";
			this._CW._CW_MID = 0x05;

			this._Data_Len = 0;
		}
		catch (Exception ex)
		{
			Log.d("Debug","Frame_0101_05(),Error！" + ex.getMessage());
		}
		
	}
	
	public Frame_0101_05(byte[] data)
	{
		super(data);

	}
	@Override
	public String GetReturnData()
	{
		String rt="";
		
		
		// Masking with 0xFF reads both bytes as 0..255, so 0x01 and 0xC8 give "1|200".
		rt=String.valueOf(this._Data[0]&0xFF)+"|"+String.valueOf(this._Data[1]&0xFF);
		
		return rt;
		
	}
}
