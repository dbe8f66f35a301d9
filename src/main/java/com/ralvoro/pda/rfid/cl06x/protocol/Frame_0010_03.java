/*
 * Builds a one-byte request body from a decimal string, and maps the first byte of the reply to a
 * code-and-text string through DIC_RESPONSE_CODE. Received bytes reach GetReturnData through the
 * byte-array constructor and BaseFrame.
 */
package com.ralvoro.pda.rfid.cl06x.protocol;

import android.util.Log;

import java.nio.ByteBuffer;
import java.util.HashMap;

/**
 *
 * Set the spectrum parameters
 */
public class Frame_0010_03 extends BaseFrame {
    
    public static HashMap<Integer, String> DIC_RESPONSE_CODE = new HashMap<Integer, String>() {
        {
            put(0, "0|Configuration is successful");
            put(1, "1|Spectrum parameter read-write device hardware is not supported");
            put(2, "2|Save failed");
        }
    };
    
    public Frame_0010_03() {
        
    }
    //Parameter: a single byte value
    public Frame_0010_03(String param) {
        try {
            _CW = new ControlWord();
            _CW._CW_8_11 = "0010";
            _CW._CW_MID = 0x03;
            
            // parseByte accepts only -128 to 127, so "2" gives the body 02. Anything else,
            // including a non-number, throws; the catch logs it and _Data is not assigned.
            Byte b_param = Byte.parseByte(param);
            
            ByteBuffer listData = ByteBuffer.allocate(256);
            listData.put(b_param);
            _Data = new byte[1];
            System.arraycopy(listData.array(), 0, _Data, 0, _Data.length);
            _Data_Len = _Data.length;
        } catch (Exception ex) {
            Log.d("Debug", "Frame_0010_03()," + "Error！" + ex.getMessage());
        }
    }
    
    public Frame_0010_03(byte[] data) {
        super(data);
    }
    
    @Override
    public String GetReturnData() {
        int index = (int)_Data[0];
        // Codes other than 0, 1 and 2 give null.
        return DIC_RESPONSE_CODE.get(index);
    }
}
