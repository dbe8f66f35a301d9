/*
 * Sends a request with no payload, and only the no-argument constructor sets the control word and
 * payload length. The first byte of the reply reads as 0 for success, 1 for a busy module, and any
 * other value as a failed configuration with its signed value.
 */
package com.ralvoro.pda.rfid.cl06x.protocol.hf.iso14443a;

import android.util.Log;

import com.ralvoro.pda.rfid.cl06x.protocol.BaseFrame;
import com.ralvoro.pda.rfid.cl06x.protocol.ControlWord;

public class Frame_0010_81 extends BaseFrame {
    public Frame_0010_81(String type, String hexData) {
    }

    public Frame_0010_81() {
        try {
            this._CW = new ControlWord();
            this._CW._CW_8_11 = "0010";
            // This request has no payload.
            this._CW._CW_MID = (byte) 0x81;

            this._Data_Len = 0;
        } catch (Exception ee) {
            Log.d("Debug", "Frame_0010_81(),Error！" + ee.getMessage());
        }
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
            // Example: a reply byte of 4 gives "4|Configuration failed".
            ret = this._Data[0] + "|Configuration failed";
        }

        return ret;
    }
}
