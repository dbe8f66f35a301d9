/*
 * Sends an empty request and returns the first byte of the reply as an unsigned decimal string.
 */
package com.ralvoro.pda.rfid.cl06x.protocol;

import android.util.Log;

/**
 *
 * Get spectrum parameters
 */
public class Frame_0010_04 extends BaseFrame {
    
    public Frame_0010_04() {
        try {
            _CW = new ControlWord();
            _CW._CW_8_11 = "0010";
            _CW._CW_MID = 0x04;
            _Data_Len = 0;
        } catch (Exception ex) {
            Log.d("Debug", "Frame_0001_04()," + "Error！" + ex.getMessage());
        }
    }
    
    public Frame_0010_04(byte[] data) {
        super(data);
    }
    
    /**
     * A reply byte of 0xFF gives "255"; the reply needs at least one byte.
     */
    @Override
    public String GetReturnData() {
        
        // single unsigned byte value
        return (_Data[0] & 0xFF) + "";
    }
}
