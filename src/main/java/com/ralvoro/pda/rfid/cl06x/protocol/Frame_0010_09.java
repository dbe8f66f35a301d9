/*
 * Encodes "type,value&type,value" items into a request body, and maps the first byte of the reply
 * to a code-and-text string through DIC_RESPONSE_CODE. Each item is written as its type byte
 * followed by a value whose width depends on the type. dataLen counts every byte put, so _Data
 * matches what the buffer holds.
 */
package com.ralvoro.pda.rfid.cl06x.protocol;

import android.util.Log;

import com.ralvoro.util.Helper.Helper_Protocol;

import java.nio.ByteBuffer;
import java.util.HashMap;

/**
 *
 * Set filter time
 */
public class Frame_0010_09 extends BaseFrame {
    
    public static HashMap<Integer, String> DIC_RESPONSE_CODE = new HashMap<Integer, String>() {
        {
            put(0, "0|Configuration is successful");
            put(1, "1|Other parameters error");
            put(2, "2|Save failed");
        }
    };
    
    public Frame_0010_09() { }
    
    /**
     * Set filter time
     * @param param: type,value&type,value (type 1: two-byte value, type 2: one-byte value)
     */
    public Frame_0010_09(String param) {
        try {
            _CW = new ControlWord();
            _CW._CW_8_11 = "0010";
            _CW._CW_MID = 0x09;
            
            ByteBuffer listData = ByteBuffer.allocate(256);
            
            int dataLen = 0;
            String[] strParam = param.split("\\&");
            
            // An item whose type is neither 1 nor 2 is skipped and adds nothing. An item without a
            // comma throws, and the catch logs it before _Data is assigned.
            for(String item: strParam) {
                String[] varItem = item.split(",");
                
                // Type 1 writes its value as two bytes through
                // Helper_Protocol.ReverseIntToU16Bytes, three bytes in all.
                if(Integer.parseInt(varItem[0]) == 0x01) {
                    listData.put((byte)0x01);
                    dataLen++;
                    
                    listData.put(Helper_Protocol.ReverseIntToU16Bytes(Integer.parseInt(varItem[1])));
                    dataLen +=2;
                }
                else if(Integer.parseInt(varItem[0]) == 0x02) {
                    listData.put((byte)0x02);
                    dataLen++;
                    
                    listData.put((byte)Integer.parseInt(varItem[1]));
                    dataLen++;
                }
            }
            
            _Data = new byte[dataLen];
            System.arraycopy(listData.array(), 0, _Data, 0, _Data.length);
            _Data_Len = _Data.length;
        } catch (Exception ex) {
            Log.d("Debug", "Frame_0010_09," + "Error！" + ex.getMessage());
        }
    }
    
    public Frame_0010_09(byte[] data) {
        super(data);
    }
    
    @Override
    public String GetReturnData() {
        int index = (int)_Data[0];
        return DIC_RESPONSE_CODE.get(index);
    }
}
