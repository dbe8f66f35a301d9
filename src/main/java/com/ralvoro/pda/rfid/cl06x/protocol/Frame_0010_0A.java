/*
 * Sends an empty request and formats a three-byte reply as a two-byte number and a signed byte
 * joined by a pipe.
 */
package com.ralvoro.pda.rfid.cl06x.protocol;

import android.util.Log;

import com.ralvoro.util.Helper.Helper_Byte;

/**
 *
 * Get filter time
 */
public class Frame_0010_0A extends BaseFrame {
    
    public Frame_0010_0A() {
        try {
            _CW = new ControlWord();
            _CW._CW_8_11 = "0010";
            _CW._CW_MID = 0x0A;
            _Data_Len = 0;
        } catch (Exception ex) {
            Log.d("Debug", "Frame_0010_0A()," + "Error！" + ex.getMessage());
        }
    }
    
    public Frame_0010_0A(byte[] data) {
        super(data);
    }
    
    @Override
    public String GetReturnData() {
        String rt = "";
        
        byte[] shortArr = new byte[2];
        // Helper_Byte.byte2Short returns a short, so the first field can print negative. A reply
        // holding 500 and then 3 prints "500|3".
        System.arraycopy(_Data, 0, shortArr, 0, 2);
        rt += Helper_Byte.byte2Short(shortArr) + "|";
        
        rt += _Data[2];
        
        return rt;
    }
}
