/*
 * Sends an empty request and prints the reply as comma-joined byte pairs separated by &, the same
 * layout that Frame_0010_01 takes as input.
 */
package com.ralvoro.pda.rfid.cl06x.protocol;

import android.util.Log;

/**
 *
 * Get the port power pairs of the device
 */
public class Frame_0010_02 extends BaseFrame {
    
    public Frame_0010_02() {
        try {
            _CW = new ControlWord();
            _CW._CW_8_11 = "0010";
            _CW._CW_MID = 0x02;
            _Data_Len = 0;
        } catch (Exception ex) {
            Log.d("Debug", "Frame_0001_02()," + "Error！" + ex.getMessage());
        }
    }
    
    public Frame_0010_02(byte[] data) {
        super(data);
    }
    
    @Override
    public String GetReturnData() {
        
        String rt = "";
        
        // The loop reads two signed bytes per step, so the reply must have an even length. Bytes
        // 01 14 02 14 give "1,20&2,20", and an empty reply gives "".
        for (int i=0; i < _Data.length; i+=2) {
            rt += _Data[i] + "," + _Data[i+1] + "&";
        }
        if (rt.endsWith("&")) {
            rt = rt.substring(0,rt.length() - 1);
        }
        return rt;
    }
}
