/*
 * Builds a payload-free 0010 request with MID 0xFF, and maps the one-byte status of its reply to
 * "Stop success" or "System error". Other status values return null.
 */
package com.ralvoro.pda.rfid.cl06x.protocol;

import android.util.Log;

import java.util.HashMap;

public class Frame_0010_FF extends BaseFrame {

    public static HashMap<Integer, String> DIC_RESPONSE_CODE = new HashMap<Integer, String>() {
        {
            put(0, "0|Stop success");
            put(1, "1|System error");
        }
    };

    //将命令，数据类型设置好
    public Frame_0010_FF() {//构造Frame
        try {
            _CW = new ControlWord();
            _CW._CW_8_11 = "0010";
            // The cast yields the byte value -1, whose bit pattern is 0xFF.
            _CW._CW_MID = (byte) 0xFF;
            _Data_Len = 0;
        } catch (Exception ex) {
            Log.d("Debug", "Frame_0010_FF()" + ",Error！" + ex.getMessage());
        }
    }

    public Frame_0010_FF(byte[] data) {
        super(data);
    }

    @Override
    public String GetReturnData() {
        int index = _Data[0];
        return DIC_RESPONSE_CODE.get(index);
    }
}
