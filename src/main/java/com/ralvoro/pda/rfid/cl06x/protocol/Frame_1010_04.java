/*
 * Builds a request with control word 1010 and message id 0x04 from "|"-separated text, and maps
 * the reply's first byte to a status text. The String constructor turns the text into a 4-byte
 * value followed by single bytes. The byte[] constructor is for received frames.
 */
package com.ralvoro.pda.rfid.cl06x.protocol;

import android.util.Log;

import com.ralvoro.util.Helper.Helper_Protocol;

import java.nio.ByteBuffer;
import java.util.HashMap;

public class Frame_1010_04 extends BaseFrame
{

	/**
	 * Only codes 0 and 1 have entries, so GetReturnData returns null for any other byte.
	 */
	public static HashMap<Integer, String> DIC_RESPONSE_CODE = new HashMap<Integer, String>()
	{{
			put(0x00, "0|Configuration is successful");
			put(0x01, "1|Configuration failed");



		}};

	public Frame_1010_04()
	{

	}

	public Frame_1010_04(byte[] data)
	{
		super(data);

	}

	public Frame_1010_04(String param)
	{
		try
		{
			this._CW = new ControlWord();
			this._CW._CW_8_11 = "1010";
			this._CW._CW_MID = 0x04;

			int data_LEN = 0;

			// The bar is escaped because split takes a regular expression, and "1000|1|2" yields
			// three fields.
			String[] array_param = param.split("\\|");
			// The 256-byte buffer holds the 4-byte value plus at most 252 single-byte fields. A
			// further put throws, and that is only logged.
			ByteBuffer listData = ByteBuffer.allocate(256);

			// With a single field nothing is written and the payload is empty. "1000|1|2" gives 4
			// + 1 + 1 = 6 bytes.
			if (array_param.length > 1)
			{
				long timeout = Long.parseLong(array_param[0]);
				listData.put(Helper_Protocol.ReverseLongToU32Bytes(timeout));
				data_LEN += 4;
				for (int i = 1; i < array_param.length; i++)
				{
					// Each later field must parse as a byte in -128..127. Otherwise the
					// NumberFormatException is logged and _Data stays unset.
					listData.put(Byte.parseByte(array_param[i]));
					data_LEN += 1;
				}
			}



			this._Data = new byte[data_LEN];
			System.arraycopy(listData.array(), 0, this._Data, 0, this._Data.length);
			this._Data_Len = this._Data.length;
		}
		catch (Exception ex)
		{
			Log.d("Debug", "Frame_1010_04(),Error！" + ex.getMessage());
		}
	}


	@Override
	public String GetReturnData()
	{

		int index = this._Data[0];
		return DIC_RESPONSE_CODE.get(index);

	}
}
