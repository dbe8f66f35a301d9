/*
 * Encodes "a,b&c,d" pairs into a request body of two bytes per pair, and maps the first byte of
 * the reply to a code-and-text string through DIC_RESPONSE_CODE. The String constructor fills _CW,
 * _Data and _Data_Len. The byte-array constructor passes received bytes to BaseFrame before
 * GetReturnData reads _Data.
 */
package com.ralvoro.pda.rfid.cl06x.protocol;

import android.util.Log;

import java.nio.ByteBuffer;
import java.util.HashMap;

/**
 *
 * Set epc C1 parameter
 */
public class Frame_0010_0B extends BaseFrame {

    private static final boolean DEBUG = false;
    /**
     * The map covers codes 0 to 6; any other first byte gives null.
     */
    public static HashMap<Integer, String> DIC_RESPONSE_CODE = new HashMap<Integer, String>() {
        {
            put(0, "0|Configuration is successful");
            put(1, "1|Device does not support the baseband rate");
            put(2, "2|Q value parameter error");
            put(3, "3|The Session parameter error");
            put(4, "4|Inventory parameter error");
            put(5, "5|Other parameters error");
            put(6, "6|Save failed");
        }
    };
    
    public Frame_0010_0B() { }
  
    // Options：data1,data2&data3,data4&data5,data6
    public Frame_0010_0B(String param) {
        try {
            _CW = new ControlWord();
            _CW._CW_8_11 = "0010";
            _CW._CW_MID = 0x0B;
            
            ByteBuffer listData = ByteBuffer.allocate(256);
            
            int dataLen = 0;
            
            String[] strParam = param.split("\\&");
            
            for (String item: strParam) {
                // Each item needs two comma-separated numbers. If one is missing the code throws,
                // and the catch logs it with _Data not assigned. More than 128 pairs overflow the
                // 256-byte buffer.
                String[] varItem = item.split(",");
                // parseInt followed by a byte cast keeps the low eight bits, so 0 to 255 fit,
                // unlike Byte.parseByte in Frame_0010_01. "1,4&2,200" gives 01 04 02 C8 and a
                // _Data_Len of 4.
                listData.put((byte)Integer.parseInt(varItem[0]));
                listData.put((byte)Integer.parseInt(varItem[1]));
                dataLen += 2;
            }
            
            _Data = new byte[dataLen];
            System.arraycopy(listData.array(), 0, _Data, 0, _Data.length);
            _Data_Len = _Data.length;
        } catch (Exception ex) {
            Log.d("Debug", "Frame_0010_0B()," + "Error！" + ex.getMessage());
        }
    }
    
    public Frame_0010_0B(byte[] data) {
        super(data);
    }
    
    @Override
    public String GetReturnData() {
        int index = (int)_Data[0];
        return DIC_RESPONSE_CODE.get(index);
    }
}
