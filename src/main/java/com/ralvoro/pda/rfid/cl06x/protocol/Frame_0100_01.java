/*
 * Builds an outgoing frame with control word 0100 and message id 0x01 that carries an index, a
 * length and a data block, and decodes a reply into text. The constructor packs the payload into a
 * scratch buffer, trims it into _Data and records _Data_Len. GetReturnData reads _Data back.
 */
package com.ralvoro.pda.rfid.cl06x.protocol;

import android.util.Log;

import com.ralvoro.util.Helper.Helper_Protocol;

import java.nio.ByteBuffer;

public class Frame_0100_01 extends BaseFrame
{
	public Frame_0100_01()
	{

	}

	public Frame_0100_01(int dataIndex, byte[] data)
	{
		try
		{
			// Capping data at 1000 bytes keeps the 4-byte index, the 2-byte length and the data
			// inside the 1024-byte buffer: 4 + 2 + 1000 = 1006. A larger array throws here and is
			// only logged, so this constructor then sets no _CW or _Data.
			if (data.length > 1000)
			{
				throw new Exception("Overflow！");
			}

			this._CW = new ControlWord();
			this._CW._CW_8_11 = "0100";
			this._CW._CW_MID = 0x01;

			int data_LEN = 0;

			ByteBuffer listData = ByteBuffer.allocate(1024);

			listData.put(Helper_Protocol.ReverseLongToU32Bytes(dataIndex));
			data_LEN += 4;

			listData.put(Helper_Protocol.ReverseIntToU16Bytes(data.length));
			data_LEN += 2;
			listData.put(data);
			data_LEN += data.length;

			// Only the data_LEN bytes that were written are copied, so _Data holds exactly the
			// payload and not the unused buffer tail.
			this._Data = new byte[data_LEN];
			System.arraycopy(listData.array(), 0, this._Data, 0, this._Data.length);
			this._Data_Len = this._Data.length;
		}
		catch (Exception ex)
		{
			Log.d("Debug", "Frame_0100_01(),Error！" + ex.getMessage());
		}
	}

	@Override
	public String GetReturnData()
	{
		String rt = "";

		try
		{
			// The reply text is the index from the first four bytes, a bar, then the fifth byte as
			// a signed number. An index of 7 with a fifth byte of 0 gives "7|0", and a fifth byte
			// of 0xFF shows as -1. Any exception, such as a payload that is too short, gives "".
			int dataIndex = Helper_Protocol.ReverseU32BytesToInt(this._Data, 0);
			rt = String.valueOf(dataIndex) + "|" + this._Data[4];
		}
		catch (Exception ex)
		{
			rt = "";
		}



		return rt;
	}
}
