/*
 * Builds a request from one decimal-parsed byte. The reply is then returned either as read data or
 * as a status: a reply longer than one byte goes whole through Bytes2String, and a single byte is
 * looked up in DIC_RESPONSE_CODE.
 */
package com.ralvoro.pda.rfid.cl06x.protocol.hf.iso14443a;

import android.util.Log;

import com.ralvoro.pda.rfid.cl06x.protocol.BaseFrame;
import com.ralvoro.pda.rfid.cl06x.protocol.ControlWord;
import com.ralvoro.util.Helper.Helper_String;

import java.nio.ByteBuffer;
import java.util.HashMap;

public class Frame_0010_83 extends BaseFrame {
    public static HashMap<Integer, String> DIC_RESPONSE_CODE = new HashMap<Integer, String>() {{
        put(0, "0|Read the success");
        put(1, "1|Module busy");
        put(2, "2|Other errors");
    }};

    public Frame_0010_83() {}

    public Frame_0010_83(String value) {
        try {
            this._CW = new ControlWord();
            this._CW._CW_8_11 = "0010";
            this._CW._CW_MID = (byte) 0x83;

            ByteBuffer listData = ByteBuffer.allocate(256);
            int dataLen = 0;

            byte bt = 0;
            // An argument outside -128 to 127, or one that is not decimal, throws here; the catch
            // logs it and _Data stays unset.
            bt = Byte.parseByte(value);
            listData.put(bt);
            dataLen++;

            this._Data = new byte[dataLen];
            System.arraycopy(listData.array(), 0, this._Data, 0, this._Data.length);

            this._Data_Len = this._Data.length;
        } catch (Exception ee) {
            Log.d("Debug", "Frame_0010_83(),Error！" + ee.getMessage());
        }
    }

    /**
     * Return the formatted data
     */
    public String GetReturnData() {

        String ret = "";
        // The data path also includes the first byte of the reply; single-byte codes 0 to 2 map to
        // text, and any other code maps to null.
        if (this._Data.length > 1) {
            ret = Helper_String.Bytes2String(this._Data);
        } else {
            int index = this._Data[0];
            ret = DIC_RESPONSE_CODE.get(index);
        }

        return ret;
    }
}
