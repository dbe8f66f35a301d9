/*
 * Builds a payload-free 0010 request with MID 0x0E and decodes its reply into "first|second": the
 * first byte as 0 to 255, then bytes 1 and 2 through Helper_Byte.byte2Short as 0 to 65535.
 */
package com.ralvoro.pda.rfid.cl06x.protocol;

import android.util.Log;

import com.ralvoro.util.Helper.Helper_Byte;

public class Frame_0010_0E extends BaseFrame {

    /**
     * 构造帧信息0010_0E
     */
    public Frame_0010_0E() {
        try {

            _CW = new ControlWord();
            _CW._CW_8_11 = "0010";//当前帧的类型
            _CW._CW_MID = 0x0E;//当前帧的MID信息
            _Data_Len = 0;
        } catch (Exception ex) {
            Log.d("Debug", "Frame_0001_0E()" + ",Error！" + ex.getMessage());
        }
    }

    public Frame_0010_0E(byte[] data) {
        super(data);
    }

    @Override
    public String GetReturnData() {
        String rt = "";
        // A reply shorter than three bytes makes the arraycopy below throw, because it reads
        // offsets 1 and 2.
        rt += (_Data[0] & 0xFF);

        byte[] temp_Byte = new byte[2];
        System.arraycopy(_Data, 1, temp_Byte, 0, 2);
        short idle = Helper_Byte.byte2Short(temp_Byte);

        rt += ("|" + (idle & 0xFFFF));
        return rt;
    }
}
