/*
 * Encodes "mode|point,point,..." into a request body and maps the first byte of the reply to a
 * code-and-text string through DIC_RESPONSE_CODE. The body starts with the mode byte. It can be
 * followed by a 0x01 byte, a two-byte count from Helper_Protocol.ReverseIntToU16Bytes and one byte
 * per point. dataLen tracks each put, so _Data copies exactly what was written.
 */
package com.ralvoro.pda.rfid.cl06x.protocol;

import android.util.Log;

import com.ralvoro.util.Helper.Helper_Protocol;

import java.nio.ByteBuffer;
import java.util.HashMap;

/**
 *
 * Set the frequency points
 */
public class Frame_0010_05 extends BaseFrame {
    
    public static HashMap<Integer, String> DIC_RESPONSE_CODE = new HashMap<Integer, String>() {
        {
            put(0, "0|Configuration is successful");
            put(1, "1|Channel number is not in the current band");
            put(2, "2|Invalid frequency points");
            put(3, "3|Other parameters error");
            put(4, "4|Save failed");
        }
    };
    
    public Frame_0010_05() {
    }
  
    // Mode | frequency point,frequency point,...
    public Frame_0010_05(String param) {
        try {
            _CW = new ControlWord();
            _CW._CW_8_11 = "0010";
            _CW._CW_MID = 0x05;
            
            ByteBuffer listData = ByteBuffer.allocate(256);
            
            int dataLen = 0;
            
            String[] strParam = param.split("\\|");
            
            // Byte.parseByte limits the mode and each point to -128 to 127; larger values throw,
            // and the catch logs them.
            listData.put(Byte.parseByte(strParam[0]));
            dataLen++;
            
            // Only a string with exactly two parts adds points, so "1" and "1|2|3" both encode the
            // mode alone.
            if (strParam.length == 2) {
                String[] varParam = strParam[1].split(",");
                
                // A second part made only of commas splits into an empty array, so no marker or
                // count is written.
                if(varParam.length > 0) {
                    listData.put((byte)0x01);
                    dataLen++;
                    
                    // For "1|5,6,7" the body is 01, then 01, then two count bytes for 3, then 05
                    // 06 07, which is seven bytes.
                    listData.put(Helper_Protocol.ReverseIntToU16Bytes(varParam.length));
                    dataLen +=2;
                }
                
                for (int i = 0; i < varParam.length; i++) {
                    listData.put(Byte.parseByte(varParam[i]));
                    dataLen ++;
                }
            }
            
            _Data = new byte[dataLen];
            System.arraycopy(listData.array(), 0, _Data, 0, _Data.length);
            _Data_Len = _Data.length;
        } catch (Exception ex) {
            Log.d("Debug", "Frame_0010_05()," + "Error！" + ex.getMessage());
        }
    }
    
    public Frame_0010_05(byte[] data) {
        super(data);
    }
    
    @Override
    public String GetReturnData() {
        int index = (int)_Data[0];
        return DIC_RESPONSE_CODE.get(index);
    }
}
