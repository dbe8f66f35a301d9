/*
 * Builds a request whose body is decoded from one hex string, and maps the first byte of a reply
 * to a code-and-text string through DIC_RESPONSE_CODE. Received bytes go to BaseFrame through the
 * byte-array constructor before GetReturnData reads _Data.
 */
package com.ralvoro.pda.rfid.cl06x.protocol;

import android.util.Log;

import com.ralvoro.util.Helper.Helper_String;

import java.nio.ByteBuffer;
import java.util.HashMap;

public class Frame_0001_14 extends BaseFrame {
    
    public static HashMap<Integer, String> DIC_RESPONSE_CODE = new HashMap<Integer, String>() {
        {
            put(0, "0|Configuration is successful");
            put(1, "1|Other errors");
        }
    };
    
    public Frame_0001_14() { }
    
    public Frame_0001_14(String param) {
        try {
            _CW = new ControlWord();
            _CW._CW_8_11 = "0001";
            _CW._CW_MID = 0x14;
            
            ByteBuffer listData = ByteBuffer.allocate(256);
            
            int dataLen = 0;
            
            listData.put(Helper_String.hexStringToBytes(param));
            // The body length is fixed at four whatever the string decodes to. Shorter input
            // leaves the zero bytes of the new buffer in the tail, and longer input is cut to its
            // first four bytes.
            dataLen += 4;
            
            _Data = new byte[dataLen];
            System.arraycopy(listData.array(), 0, _Data, 0, _Data.length);
            _Data_Len = _Data.length;
        } catch (Exception ex) {
            Log.d("Debug", "Frame_0010_14()," + "Error！" + ex.getMessage());
        }
    }
    
    public Frame_0001_14(byte[] data) {
        super(data);
    }
    
    @Override
    public String GetReturnData() {
        // A code that is missing from the map gives null.
        int index = (int)_Data[0];
        return DIC_RESPONSE_CODE.get(index);
    }
}
