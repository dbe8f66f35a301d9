/*
 * Builds a request with control word 1010 and message id 0x06 from "|"-separated text, and maps
 * the reply's first byte to a status text. The String constructor writes the first field as a
 * 4-byte value and each later field as one byte. The byte[] constructor is for received frames.
 */
package com.ralvoro.pda.rfid.cl06x.protocol;

import android.util.Log;

import com.ralvoro.util.Helper.Helper_Protocol;

import java.nio.ByteBuffer;
import java.util.HashMap;

public class Frame_1010_06 extends BaseFrame
{

	/**
	 * Only codes 0 and 1 are listed, and any other reply byte makes GetReturnData return null.
	 */
	public static HashMap<Integer, String> DIC_RESPONSE_CODE = new HashMap<Integer, String>()
	{{
			put(0x00, "0|Configuration is successful");
			put(0x01, "1|Configuration failed");



		}};

	public Frame_1010_06()
	{

	}

	public Frame_1010_06(byte[] data)
	{
		super(data);

	}

	public Frame_1010_06(String param)
	{
		try
		{
			this._CW = new ControlWord();
			this._CW._CW_8_11 = "1010";
			this._CW._CW_MID = 0x06;

			int data_LEN = 0;

			// split takes a regular expression, hence the escaped bar, so "500|3" yields the
			// fields "500" and "3".
			String[] array_param = param.split("\\|");
			ByteBuffer listData = ByteBuffer.allocate(256);

			// A lone field writes nothing and leaves an empty payload. "500|3" gives 4 + 1 = 5
			// bytes.
			if (array_param.length > 1)
			{
				long timeout = Long.parseLong(array_param[0]);
				listData.put(Helper_Protocol.ReverseLongToU32Bytes(timeout));
				data_LEN += 4;
				for (int i = 1; i < array_param.length; i++)
				{
					// A field outside -128..127 throws NumberFormatException, which is only
					// logged, and _Data stays unset. More than 252 byte fields overflow the
					// 256-byte buffer in the same way.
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
			Log.d("Debug", "Frame_1010_06(),Error！" + ex.getMessage());
		}
	}


	@Override
	public String GetReturnData()
	{

		int index = this._Data[0];
		return DIC_RESPONSE_CODE.get(index);

	}
}
