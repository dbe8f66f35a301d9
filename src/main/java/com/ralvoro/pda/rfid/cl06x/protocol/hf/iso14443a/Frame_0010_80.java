/*
 * Builds an ISO14443A read-control request from a decimal type byte followed by hex-decoded bytes.
 * The reply is read by its length: a reply of several bytes is rendered whole through
 * Bytes2String, and a one-byte reply is a status code looked up in DIC_RESPONSE_CODE.
 */
package com.ralvoro.pda.rfid.cl06x.protocol.hf.iso14443a;

import android.util.Log;

import com.ralvoro.pda.rfid.cl06x.protocol.BaseFrame;
import com.ralvoro.pda.rfid.cl06x.protocol.ControlWord;
import com.ralvoro.util.Helper.Helper_String;

import java.nio.ByteBuffer;
import java.util.HashMap;

/**
 * ISO14443A Reading control
 */
public class Frame_0010_80 extends BaseFrame {
    public static HashMap<Integer, String> DIC_RESPONSE_CODE = new HashMap<Integer, String>() {{
        put(0, "0|Configuration is successful");
        put(1, "1|Read the model error");
        put(2, "2|Request model error");
        put(3, "3|Has been configured to continuously read");
        put(4, "4|Other errors");
    }};

    public Frame_0010_80() {}

    public Frame_0010_80(String type, String hexData) {
        try {
            this._CW = new ControlWord();
            this._CW._CW_8_11 = "0010";
            this._CW._CW_MID = (byte) 0x80;

            ByteBuffer listData = ByteBuffer.allocate(256);
            int dataLen = 0;

            byte bt = Byte.parseByte(type);
            listData.put(bt);
            dataLen++;

            // dataLen grows by the decoded length, so an empty hex string leaves a one-byte
            // payload; more than 255 decoded bytes overflow the 256-byte buffer and are caught.
            byte[] data = Helper_String.hexStringToBytes(hexData);
            listData.put(data);
            dataLen += data.length;

            this._Data = new byte[dataLen];
            System.arraycopy(listData.array(), 0, this._Data, 0, this._Data.length);

            this._Data_Len = this._Data.length;
        } catch (Exception ee) {
            Log.d("Debug", "Frame_0010_80(),Error！" + ee.getMessage());
        }
    }

    /**
     * Return the formatted data
     */
    public String GetReturnData() {
        String ret = "";
        // Only a reply of exactly one byte is treated as a status; a code outside 0 to 4 returns
        // null.
        if (this._Data.length > 1) {
            ret = Helper_String.Bytes2String(this._Data);
        } else {
            int index = this._Data[0];
            ret = DIC_RESPONSE_CODE.get(index);
        }

        return ret;
    }
}
