/*
 * Sends an empty request and formats the reply as mode|point,point,... with every byte printed
 * signed.
 */
package com.ralvoro.pda.rfid.cl06x.protocol;

import android.util.Log;

import com.ralvoro.util.Helper.Helper_Protocol;

/**
 *
 * Get the frequency points
 */
public class Frame_0010_06 extends BaseFrame {
    
    public Frame_0010_06() {
        try {
            _CW = new ControlWord();
            _CW._CW_8_11 = "0010";
            _CW._CW_MID = 0x06;
            _Data_Len = 0;
        } catch (Exception ex) {
            Log.d("Debug", "Frame_0001_06()," + "Error！" + ex.getMessage());
        }
    }
    
    public Frame_0010_06(byte[] data) {
        super(data);
    }
    
    @Override
    public String GetReturnData() {
        // The loop takes its length from _Data.length and starts at index 3. A reply of 01, two
        // count bytes, 05 06 therefore gives "1|5,6", and a reply of three or fewer bytes leaves
        // the points field empty.
        String rt = _Data[0] + "|";
        Helper_Protocol.U16BytesToInt(_Data, 1);
        // frequency points follow the mode byte and the two-byte count
        for (int i = 3; i < _Data.length; i++) {
            rt += _Data[i] + ",";
        }
        if (rt.endsWith(",")) {
            rt = rt.substring(0, rt.length() - 1);
        }
        return rt;
    }
}
