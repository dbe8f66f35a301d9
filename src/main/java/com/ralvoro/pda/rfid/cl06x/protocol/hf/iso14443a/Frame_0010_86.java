/*
 * Sends a request with no payload and maps the first byte of the reply to a "code|message" string.
 * Only the no-argument constructor sets the control word and payload length.
 */
package com.ralvoro.pda.rfid.cl06x.protocol.hf.iso14443a;

import android.util.Log;

import com.ralvoro.pda.rfid.cl06x.protocol.BaseFrame;
import com.ralvoro.pda.rfid.cl06x.protocol.ControlWord;

import java.util.HashMap;

public class Frame_0010_86 extends BaseFrame {
    public Frame_0010_86(String value1, String value2) {
    }

    /**
     * Reply codes 0 to 3; any other first byte makes GetReturnData return null.
     */
    public static HashMap<Integer, String> DIC_RESPONSE_CODE = new HashMap<Integer, String>() {{
        put(0, "0|Success");
        put(1, "1|Module busy");
        put(2, "2|Returns an error");
        put(3, "3|Other failure");
    }};

    public Frame_0010_86() {
        try {
            this._CW = new ControlWord();
            this._CW._CW_8_11 = "0010";
            // This request has no payload.
            this._CW._CW_MID = (byte) 0x86;

            this._Data_Len = 0;
        } catch (Exception ee) {
            Log.d("Debug", "Frame_0010_86(),Error！" + ee.getMessage());
        }
    }

    /**
     * Return the formatted data
     */
    public String GetReturnData() {
        // Any reply bytes after the first are ignored.
        int index = this._Data[0];
        return DIC_RESPONSE_CODE.get(index);
    }
}
