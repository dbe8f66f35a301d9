/*
 * Encodes a "first|second,third" string as a request body of one or three bytes, and maps the
 * first byte of a reply to a code-and-text string through DIC_RESPONSE_CODE. The String
 * constructor fills _CW, _Data and _Data_Len, and the byte-array constructor passes received bytes
 * to BaseFrame for GetReturnData to read.
 */
package com.ralvoro.pda.rfid.cl06x.protocol;

import android.util.Log;

import java.nio.ByteBuffer;
import java.util.HashMap;

public class Frame_0001_15 extends BaseFrame {
    
    private static final boolean DEBUG = false;
    
    public static HashMap<Integer, String> DIC_RESPONSE_CODE = new HashMap<Integer, String>() {
        {
            put(0, "0|Configuration is successful");
            put(1, "1|Other errors");
        }
    };
  
    public Frame_0001_15() { }
    
    public Frame_0001_15(String param) {
        try {
            _CW = new ControlWord();
            _CW._CW_8_11 = "0001";
            _CW._CW_MID = 0x15;
            
            ByteBuffer listData = ByteBuffer.allocate(256);
            
            int dataLen = 0;
            
            // The pipe is a regex metacharacter, so it is escaped; "1|10,20" splits into "1" and
            // "10,20".
            String[] strParam = param.split("\\|");
            
            // parseInt followed by a byte cast keeps the low eight bits, so any value from 0 to
            // 255 fits, and 200 is stored as 0xC8.
            listData.put((byte)Integer.parseInt(strParam[0]));
            dataLen++;
            
            // The pair after the pipe is optional. When it is present it must hold two
            // comma-separated numbers, or else the index error is caught and logged before _Data
            // is assigned. "1|10,20" gives 01 0A 14 and a length of 3.
            if(strParam.length >= 2) {
                String[] varItem = strParam[1].split(",");
                listData.put((byte)Integer.parseInt(varItem[0]));
                listData.put((byte)Integer.parseInt(varItem[1]));
                dataLen += 2;
            }
            
            _Data = new byte[dataLen];
            System.arraycopy(listData.array(), 0, _Data, 0, _Data.length);
            _Data_Len = _Data.length;
        } catch (Exception ex) {
            Log.d("Debug", "Frame_0001_15()," + "Error！" + ex.getMessage());
        }
    }
    
    public Frame_0001_15(byte[] data) {
        super(data);
    }
    
    @Override
    public String GetReturnData() {
        int index = (int)_Data[0];
        return DIC_RESPONSE_CODE.get(index);
    }
  
}
