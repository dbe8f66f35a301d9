/*
 * Builds a request that carries hex-decoded data behind a two-byte length prefix. The reply is
 * read either as data, when it is longer than one byte, or as a one-byte status in
 * DIC_RESPONSE_CODE.
 */
package com.ralvoro.pda.rfid.cl06x.protocol.hf.iso14443a;

import android.util.Log;

import com.ralvoro.pda.rfid.cl06x.protocol.BaseFrame;
import com.ralvoro.pda.rfid.cl06x.protocol.ControlWord;
import com.ralvoro.util.Helper.Helper_Protocol;
import com.ralvoro.util.Helper.Helper_String;

import java.nio.ByteBuffer;
import java.util.HashMap;

public class Frame_0010_85 extends BaseFrame {
    public static HashMap<Integer, String> DIC_RESPONSE_CODE = new HashMap<Integer, String>() {{
        put(0, "0|Read the success");
        put(1, "1|Module busy");
        put(2, "2|Returns an error");
        put(3, "3|Other failure");
    }};

    public Frame_0010_85() {}

    public Frame_0010_85(String hexData) {
        try {
            this._CW = new ControlWord();
            this._CW._CW_8_11 = "0010";
            this._CW._CW_MID = (byte) 0x85;

            ByteBuffer listData = ByteBuffer.allocate(256);
            int dataLen = 0;

            // Removing spaces lets callers pass "01 02 03"; other separators reach
            // hexStringToBytes unchanged.
            hexData = hexData.replace(" ", "");

            byte[] data = Helper_String.hexStringToBytes(hexData);

            // The prefix counts decoded bytes, not hex characters: "01 02 03" gives 3 here and a
            // five-byte payload, with the byte order that ReverseIntToU16Bytes produces.
            byte[] data_len = Helper_Protocol.ReverseIntToU16Bytes(data.length);
            listData.put(data_len);
            dataLen += 2;

            // With the prefix taking two buffer bytes, data longer than 254 bytes overflows the
            // 256-byte buffer and is caught.
            listData.put(data);
            dataLen += data.length;

            this._Data = new byte[dataLen];
            System.arraycopy(listData.array(), 0, this._Data, 0, this._Data.length);

            this._Data_Len = this._Data.length;
        } catch (Exception ee) {
            Log.d("Debug", "Frame_0010_85(),Error！" + ee.getMessage());
        }
    }
    /**
     * Return the formatted data
     */
    public String GetReturnData() {
        String ret = "";
        // Single-byte status codes 0 to 3 map to text; any other single byte maps to null.
        if (this._Data.length > 1) {
            ret = Helper_String.Bytes2String(this._Data);
        } else {
            int index = this._Data[0];
            ret = DIC_RESPONSE_CODE.get(index);
        }

        return ret;
    }
}
