/*
 * Builds a request carrying one decimal-parsed byte and reads back a one-byte status. Separate
 * texts cover 0 (success) and 1 (busy), and any other value is returned as its signed code with a
 * failure text.
 */
package com.ralvoro.pda.rfid.cl06x.protocol.hf.iso14443a;

import android.util.Log;

import com.ralvoro.pda.rfid.cl06x.protocol.BaseFrame;
import com.ralvoro.pda.rfid.cl06x.protocol.ControlWord;

import java.nio.ByteBuffer;

public class Frame_0010_82 extends BaseFrame {
    public Frame_0010_82(String value) {
        try {
            this._CW = new ControlWord();
            this._CW._CW_8_11 = "0010";
            this._CW._CW_MID = (byte) 0x82;

            ByteBuffer listData = ByteBuffer.allocate(256);
            int dataLen = 0;

            byte bt = 0;
            // Only decimal text from -128 to 127 parses; text such as "0x05" or "200" throws and
            // is only logged, leaving _Data unset.
            bt = Byte.parseByte(value);
            listData.put(bt);
            dataLen++;

            this._Data = new byte[dataLen];
            System.arraycopy(listData.array(), 0, this._Data, 0, this._Data.length);

            this._Data_Len = this._Data.length;
        } catch (Exception ee) {
            Log.d("Debug", "Frame_0010_82(),Error！" + ee.getMessage());
        }
    }

    public Frame_0010_82() {
    }

    /**
     * Return the formatted data
     */
    public String GetReturnData() {
        String ret = "";
        if (this._Data[0] == 0) {
            ret = "0|Configuration is successful";
        } else if (this._Data[0] == 1) {
            ret = "1|The module is busy";
        } else {
            // Example: a reply byte of 3 gives "3|Configuration failed".
            ret = this._Data[0] + "|Configuration failed";
        }

        return ret;
    }
}
