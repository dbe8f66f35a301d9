/*
 * Builds a request with control word 0101 and message id 0x00 whose payload is an antenna port
 * byte and then a frequency number byte. GetReturnData turns the reply's first byte into a status
 * text from DIC_RESPONSE_CODE. The byte[] constructor is for received frames, the two-byte one is
 * for sending, and the empty one sets nothing.
 */
package com.ralvoro.pda.rfid.cl06x.protocol;

import android.util.Log;

import java.nio.ByteBuffer;
import java.util.HashMap;

public class Frame_0101_00 extends BaseFrame
{

	/**
	 * Codes 0 to 4 map to text of the form "code|message", and GetReturnData looks the code up
	 * here.
	 */
	public static HashMap<Integer, String> DIC_RESPONSE_CODE = new HashMap<Integer, String>()
	{{
			put(0x00, "0|Made a successful lift off from its launch carrier");
			put(0x01, "1|Frequency parameter device hardware is not supported");
			put(0x02, "2|Port device hardware does not support ");
			put(0x03, "3|Phase-locked loop lock failure");
			put(0x04, "4|Other errors");
			


		}};

	public Frame_0101_00()
	{

	}

	public Frame_0101_00(byte[] data)
	{
		super(data);

	}

	public Frame_0101_00(byte antenna_Port,byte frequency_Number)
	{
		try
		{
			this._CW = new ControlWord();
			this._CW._CW_8_11 = "0101";
			this._CW._CW_MID = 0x00;

			int data_LEN = 0;

			ByteBuffer listData = ByteBuffer.allocate(256);

			// The port goes on the wire first and the frequency number second, for a two-byte
			// payload.
			listData.put(antenna_Port);
			data_LEN += 1;
			listData.put(frequency_Number);
			data_LEN += 1;

			this._Data = new byte[data_LEN];
			System.arraycopy(listData.array(), 0, this._Data, 0, this._Data.length);
			this._Data_Len = this._Data.length;
		}
		catch (Exception ex)
		{
			Log.d("Debug", "Frame_0010_01(),Error！" + ex.getMessage());
		}
	}

	


	@Override
	public String GetReturnData()
	{

		// The byte is widened with its sign, so values of 0x80 and above become negative. Like any
		// code above 4, they find no entry, and the method returns null.
		int index = this._Data[0];
		return DIC_RESPONSE_CODE.get(index);

	}


}
