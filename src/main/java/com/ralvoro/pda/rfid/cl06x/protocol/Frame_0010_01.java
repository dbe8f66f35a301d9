/*
 * Encodes "a,b&c,d" pairs into a request body of two bytes per pair, and maps the first byte of a
 * reply to a code-and-text string through DIC_RESPONSE_CODE. The String constructor fills _CW,
 * _Data and _Data_Len. The byte-array constructor passes received bytes to BaseFrame before
 * GetReturnData reads _Data.
 */
package com.ralvoro.pda.rfid.cl06x.protocol;

import android.util.Log;

import java.nio.ByteBuffer;
import java.util.HashMap;

/**
 * Set the port power of the device
 */
public class Frame_0010_01 extends BaseFrame {
    
    public static HashMap<Integer, String> DIC_RESPONSE_CODE = new HashMap<Integer, String>() {
        {
            put(0, "0|Configuration is successful");
            put(1, "1|Port device hardware does not support");
            put(2, "2|Power device hardware does not support");
            put(3, "3|Save failed");
        }
    };
    
    public Frame_0010_01() { }
    
    /**
     * Set the port power of the device
     * @param param: value pairs, each written as a,b and joined by &
     * eg: 1,20&2,20
     */
    public Frame_0010_01(String param) {
        try {
            _CW = new ControlWord();
            _CW._CW_8_11 = "0010";
            _CW._CW_MID = 0x01;
            
            ByteBuffer listData = ByteBuffer.allocate(256);
            
            int dataLen = 0;
            // Each &-separated item must hold two comma-separated numbers, so "1,20&2,20" becomes
            // 01 14 02 14 with a _Data_Len of 4.
            String[] array_param = param.split("\\&");
            
            // The 256-byte buffer holds at most 128 pairs; one more pair overflows it, and the
            // catch logs that error.
            for (int i = 0; i < array_param.length; i++) {
                String[] array_Single = array_param[i].split(",");
                // Byte.parseByte accepts only -128 to 127, so a value such as 200 throws
                // NumberFormatException. The catch logs it before _Data is assigned.
                listData.put(Byte.parseByte(array_Single[0]));
                listData.put(Byte.parseByte(array_Single[1]));
                dataLen += 2;
            }
            
            _Data = new byte[dataLen];
            System.arraycopy(listData.array(), 0, _Data, 0, _Data.length);
            _Data_Len = _Data.length;
        } catch (Exception ex) {
            Log.d("Debug", "Frame_0010_01()," + "Error！" + ex.getMessage());
        }
    }
    
    public Frame_0010_01(byte[] data) {
        super(data);
    }
    
    @Override
    public String GetReturnData() {
        // Codes outside 0 to 3 give null from the map.
        int index = (int)_Data[0];
        return DIC_RESPONSE_CODE.get(index);
    }
    
}
