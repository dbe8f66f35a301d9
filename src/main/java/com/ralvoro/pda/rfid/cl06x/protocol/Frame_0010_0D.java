/*
 * Encodes "mode|parameter,timeout" into a request body of one or four bytes, and maps the first
 * byte of the reply to a code-and-text string through DIC_RESPONSE_CODE. Received bytes go to
 * BaseFrame through the byte-array constructor before GetReturnData reads _Data.
 */
package com.ralvoro.pda.rfid.cl06x.protocol;

import android.util.Log;

import com.ralvoro.util.Helper.Helper_Byte;

import java.nio.ByteBuffer;
import java.util.HashMap;

/**
 *
 * Set Reader Work Mode
 */
public class Frame_0010_0D extends BaseFrame {
    
    private static final boolean DEBUG = false;
    public static HashMap<Integer, String> DIC_RESPONSE_CODE = new HashMap<Integer, String>() {
        {
            put(0, "0|Configuration is successful");
            put(1, "1|Model parameter error");
            put(2, "2|Other parameters error");
            put(3, "3|Save failed");
        }
    };
  
    public Frame_0010_0D() { }
    
    // Mode | parameter,timeout
    public Frame_0010_0D(String param) {
        try {
            _CW = new ControlWord();
            _CW._CW_8_11 = "0010";
            _CW._CW_MID = 0x0D;
            
            ByteBuffer listData = ByteBuffer.allocate(256);
            
            int dataLen = 0;
            
            String[] strParam = param.split("\\|");
            
            // The mode is parsed as an int and then cast, so any value from 0 to 255 fits in the
            // byte.
            listData.put((byte)Integer.parseInt(strParam[0]));
            dataLen++;
            
            // Without a pipe only the mode byte is sent. With a pipe, the second part needs both a
            // parameter and a timeout, or else the catch logs the error and _Data is not assigned.
            if(strParam.length >= 2) {
                String[] varItem = strParam[1].split(",");
                listData.put((byte)Integer.parseInt(varItem[0]));
                
                // The cast to short wraps values above 32767, and Helper_Byte.short2Byte supplies
                // the two bytes counted below.
                short timeout = (short)Integer.parseInt(varItem[1]);
                listData.put(Helper_Byte.short2Byte(timeout));
                
                // This counts one parameter byte plus two timeout bytes: "1|2,1000" gives 01 02
                // and two bytes for 1000, four in all.
                dataLen +=3;
            }
            
            _Data = new byte[dataLen];
            System.arraycopy(listData.array(), 0, _Data, 0, _Data.length);
            _Data_Len = _Data.length;
        } catch (Exception ex) {
            Log.d("Debug", "Frame_0010_0D()," + "Error！" + ex.getMessage());
        }
    }
    
    public Frame_0010_0D(byte[] data) {
        super(data);
    }
    
    @Override
    public String GetReturnData() {
        int index = (int)_Data[0];
        // Codes outside 0 to 3 give null.
        return DIC_RESPONSE_CODE.get(index);
    }
  
}
