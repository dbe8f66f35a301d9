/*
 * Builds a request whose body is parsed from a dash-separated hex string, and turns the first byte
 * of a reply into a code-and-text string. The String constructor fills _CW, _Data and _Data_Len.
 * The byte-array constructor passes received bytes to BaseFrame, and GetReturnData then reads
 * _Data[0] and looks it up in DIC_RESPONSE_CODE.
 */
package com.ralvoro.pda.rfid.cl06x.protocol;

import android.util.Log;

import com.ralvoro.util.Helper.Helper_String;

import java.nio.ByteBuffer;
import java.util.HashMap;

public class Frame_0001_13 extends BaseFrame {
    
    private static final boolean DEBUG = false;
    
    /**
     * Keys are the signed int value of the reply's first byte, and each text repeats its code
     * before a pipe, so 1 maps to "1|...".
     */
    public static HashMap<Integer, String> DIC_RESPONSE_CODE = new HashMap<Integer, String>() {
        {
            put(0, "0|Configuration is successful");
            put(1, "1|Device MAC parameter error");
        }
    };
    
    public Frame_0001_13() { }
    
    public Frame_0001_13(String param) {
        try {
            _CW = new ControlWord();
            _CW._CW_8_11 = "0001";
            _CW._CW_MID = 0x13;
            
            ByteBuffer listData = ByteBuffer.allocate(256);
            
            int dataLen = 0;
            
            // Each dash-separated piece counts as one byte, so each piece must be two hex digits:
            // "0A-1B-2C" gives three bytes and a _Data_Len of 3.
            String[] strParam = param.split("-");
            
            for (int i = 0; i < strParam.length; i++) {
                listData.put(Helper_String.hexStringToBytes(strParam[i]));
                dataLen++;
            }
            
            _Data = new byte[dataLen];
            System.arraycopy(listData.array(), 0, _Data, 0, _Data.length);
            _Data_Len = _Data.length;
        } catch (Exception ex) {
            Log.d("Debug", "Frame_0001_13()," + "Error！" + ex.getMessage());
        }
    }
    
    public Frame_0001_13(byte[] data) {
        super(data);
    }
    
    @Override
    public String GetReturnData() {
        // A code that is not in the map gives null, and so does any byte above 0x7F, because it
        // reads as negative here.
        int index = (int)_Data[0];
        return DIC_RESPONSE_CODE.get(index);
    }
}
