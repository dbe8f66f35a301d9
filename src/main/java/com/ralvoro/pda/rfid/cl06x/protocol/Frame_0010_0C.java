/*
 * Sends an empty request and prints the first four reply bytes as unsigned numbers joined by
 * pipes.
 */
package com.ralvoro.pda.rfid.cl06x.protocol;

import android.util.Log;

/**
 *
 * Get epc C1 parameter
 */
public class Frame_0010_0C extends BaseFrame {
    
    public Frame_0010_0C() {
        try {
            _CW = new ControlWord();
            _CW._CW_8_11 = "0010";
            _CW._CW_MID = 0x0C;
            _Data_Len = 0;
        } catch (Exception ex) {
            Log.d("Debug", "Frame_0001_0C()," + "Error！" + ex.getMessage());
        }
    }
    
    public Frame_0010_0C(byte[] data) {
        super(data);
    }
    
    @Override
    public String GetReturnData() {
        
        String rt = "";
        
        // The 0xFF mask keeps each byte unsigned, so 01 04 02 C8 reads as "1|4|2|200". A reply
        // shorter than four bytes throws.
        rt += (_Data[0] & 0xFF) + "|";
        rt += (_Data[1] & 0xFF) + "|";
        rt += (_Data[2] & 0xFF) + "|";
        rt += (_Data[3] & 0xFF);
        
        return rt;
    }
}
