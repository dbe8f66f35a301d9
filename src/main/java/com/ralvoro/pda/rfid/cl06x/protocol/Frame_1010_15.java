/*
 * Sends an empty request with control word 1010 and message id 0x15, and returns the reply payload
 * as hex text.
 */
package com.ralvoro.pda.rfid.cl06x.protocol;

import android.util.Log;

import com.ralvoro.util.Helper.Helper_String;

public class Frame_1010_15 extends BaseFrame
{
	public Frame_1010_15()
	{
		try
		{
			this._CW = new ControlWord();
			this._CW._CW_8_11 = "1010";
			this._CW._CW_MID = 0x15;
			this._Data_Len = 0;
		}
		catch (Exception ex)
		{
			Log.d("Debug", "Frame_1010_15(),Error！" + ex.getMessage());
		}

	}


	public Frame_1010_15(byte[] data)
	{
		super(data);

	}

	@Override
	public String GetReturnData()
	{
		String rt = "";

		// A payload of zero length returns "". A non-empty one is copied in full and handed to
		// Helper_String.PrintHexString, so _Data itself is not passed.
		if(this._Data.length>0)
		{
			byte[] bRT = new byte[this._Data.length];
			System.arraycopy(this._Data, 0, bRT, 0, this._Data.length);
			rt = Helper_String.PrintHexString(bRT);
		}


		return rt;
	}
}
