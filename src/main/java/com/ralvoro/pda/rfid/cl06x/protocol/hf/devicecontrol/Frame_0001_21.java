/*
 * Sends a request with an empty payload and turns the first byte of the reply into text: zero
 * means success, and any other value is reported as a failure carrying that code.
 */
package com.ralvoro.pda.rfid.cl06x.protocol.hf.devicecontrol;

import android.util.Log;

import com.ralvoro.pda.rfid.cl06x.protocol.BaseFrame;
import com.ralvoro.pda.rfid.cl06x.protocol.ControlWord;

public class Frame_0001_21 extends BaseFrame {
    public Frame_0001_21() {
        try {
            this._CW = new ControlWord();
            this._CW._CW_8_11 = "0001";
            this._CW._CW_MID = 0x21;

            this._Data_Len = 0;
        } catch (Exception ee) {
            Log.d("Debug", "Frame_0001_21(),Error！" + ee.getMessage());
        }
    }

    /**
     * Return the formatted data
     */
    public String GetReturnData() {
        String rt = "";
        if (this._Data[0] == 0) {
            rt = "0|Configuration is successful";
        } else {
            // Example: a reply byte of 2 gives "2|Configuration failed", and 0x80 gives
            // "-128|Configuration failed".
            rt = this._Data[0] + "|Configuration failed";
        }

        return rt;
    }
}
