/*
 * Builds a key-configuration request whose payload is a category byte, a code byte and the key
 * bytes decoded from hex, and maps the one-byte reply through DIC_RESPONSE_CODE. Both numeric
 * arguments are decimal strings parsed as signed bytes, so a bad value stops the build in the
 * logged catch.
 */
package com.ralvoro.pda.rfid.cl06x.protocol.hf.devicecontrol;

import android.util.Log;

import com.ralvoro.pda.rfid.cl06x.protocol.BaseFrame;
import com.ralvoro.pda.rfid.cl06x.protocol.ControlWord;
import com.ralvoro.util.Helper.Helper_String;

import java.nio.ByteBuffer;
import java.util.HashMap;

public class Frame_0001_22 extends BaseFrame {
    /**
     * Keys 0 to 4; any other first reply byte returns null.
     */
    public static HashMap<Integer, String> DIC_RESPONSE_CODE = new HashMap<Integer, String>() {{
        put(0, "0|Configuration is successful");
        put(1, "1|The key category mistake");
        put(2, "2|The key code error");
        put(3, "3|The key length error");
        put(4, "4|Other failure");
    }};

    public Frame_0001_22() {}

    public Frame_0001_22(String category, String code, String keyHex) {
        try {
            this._CW = new ControlWord();
            this._CW._CW_8_11 = "0001";
            this._CW._CW_MID = 0x22;

            // The staging buffer holds 256 bytes, so a key longer than 254 bytes overflows it and
            // is caught.
            ByteBuffer listData = ByteBuffer.allocate(256);
            int dataLen = 0;

            byte bt = 0;
            bt = Byte.parseByte(category);
            listData.put(bt);
            dataLen++;

            byte bt2 = 0;
            bt2 = Byte.parseByte(code);
            listData.put(bt2);
            dataLen++;

            byte[] data = Helper_String.hexStringToBytes(keyHex);
            listData.put(data);
            // Key length counted from the hex text (two characters per byte)
            dataLen += keyHex.trim().length() / 2;

            // Example: category "1", code "2", key "A1B2C3D4" gives dataLen 2 + 4 = 6, and the
            // first six buffer bytes are copied.
            this._Data = new byte[dataLen];
            System.arraycopy(listData.array(), 0, this._Data, 0, this._Data.length);

            this._Data_Len = this._Data.length;
        } catch (Exception ee) {
            Log.d("Debug", "Frame_0001_22(),Error！" + ee.getMessage());
        }
    }

    /**
     * Return the formatted data
     */
    public String GetReturnData() {
        int index = this._Data[0];
        return DIC_RESPONSE_CODE.get(index);
    }
}
