/*
 * Describes a request with an empty body and reads its two-byte reply as unsigned numbers joined
 * by a pipe.
 */
package com.ralvoro.pda.rfid.cl06x.protocol;

import android.util.Log;

public class Frame_0001_16 extends BaseFrame {

    public Frame_0001_16() {
        try {
            _CW = new ControlWord();
            _CW._CW_8_11 = "0001";
            _CW._CW_MID = 0x16;
            _Data_Len = 0;
        } catch (Exception ex) {
            Log.d("Debug", "Frame_0001_16()," + "Error！" + ex.getMessage());
        }
    }
    
    public Frame_0001_16(byte[] data) {
        super(data);
    }
    
    @Override
    public String GetReturnData() {
        String rt = "";
        
        // Masking with 0xFF keeps the bytes unsigned, so 0x01 and 0xC8 give "1|200". The reply
        // must hold at least two bytes.
        rt += (_Data[0] & 0xFF)+ "|";
        rt += (_Data[1] & 0xFF);
        
        return rt;
    }
    
}
