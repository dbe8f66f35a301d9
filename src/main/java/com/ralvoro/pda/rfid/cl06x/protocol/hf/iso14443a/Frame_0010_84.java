/*
 * Builds a two-byte request, type then value, both decimal strings parsed as signed bytes. Only
 * the first byte of the reply is read, as a status code looked up in DIC_RESPONSE_CODE.
 */
package com.ralvoro.pda.rfid.cl06x.protocol.hf.iso14443a;

import android.util.Log;

import com.ralvoro.pda.rfid.cl06x.protocol.BaseFrame;
import com.ralvoro.pda.rfid.cl06x.protocol.ControlWord;

import java.nio.ByteBuffer;
import java.util.HashMap;

public class Frame_0010_84 extends BaseFrame {
    /**
     * Keys 0 to 4; any other first reply byte returns null.
     */
    public static HashMap<Integer, String> DIC_RESPONSE_CODE = new HashMap<Integer, String>() {{
        put(0, "0|Configuration is successful");
        put(1, "1|Read the model error");
        put(2, "2|Request model error");
        put(3, "3|Has been configured to continuously read");
        put(4, "4|Other errors");
    }};

    public Frame_0010_84(String type, String value) {
        try {
            this._CW = new ControlWord();
            this._CW._CW_8_11 = "0010";
            this._CW._CW_MID = (byte) 0x84;

            ByteBuffer listData = ByteBuffer.allocate(256);
            int dataLen = 0;

            byte bt = Byte.parseByte(type);
            listData.put(bt);
            dataLen++;

            // Example: type "1" and value "10" give the payload {1, 10} and _Data_Len 2; if either
            // parse fails, the catch leaves _Data unset.
            byte bt2 = Byte.parseByte(value);
            listData.put(bt2);
            dataLen++;

            this._Data = new byte[dataLen];
            System.arraycopy(listData.array(), 0, this._Data, 0, this._Data.length);

            this._Data_Len = this._Data.length;
        } catch (Exception ee) {
            Log.d("Debug", "Frame_0010_84(),Error！" + ee.getMessage());
        }
    }

    public Frame_0010_84()  {}

    /**
     * Return the formatted data
     */
    public String GetReturnData() {
        // Any reply bytes after the first are ignored.
        int index = this._Data[0];
        return DIC_RESPONSE_CODE.get(index);
    }
}
