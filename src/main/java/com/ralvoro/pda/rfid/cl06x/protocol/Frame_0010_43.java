/*
 * Encodes a 0010/0x43 query request in the same "antenna|hex|byte" layout as the 0x42 frame, and
 * reads the status and lock value from its reply. The string constructor writes the three parts
 * only for exactly three fields and copies the counted bytes into _Data.
 */
package com.ralvoro.pda.rfid.cl06x.protocol;

import android.util.Log;

import com.ralvoro.util.Helper.Helper_String;

import java.nio.ByteBuffer;
import java.util.HashMap;

public class Frame_0010_43 extends BaseFrame {

    public static HashMap<Integer, String> DIC_RESPONSE_CODE = new HashMap<Integer, String>() {
        {
            put(0, "0|The query is successful");
            put(1, "1|Other errors");
        }
    };

    /**
     * Gives text for lock values 0 and 1. GetReturnData itself returns the raw number.
     */
    public static HashMap<Integer, String> DIC_LOCK = new HashMap<Integer, String>() {
        {
            put(0, "lock");
            put(1, "unlock");

        }
    };

    public Frame_0010_43() {
    }

    /**
     * 构造
     * @param param
     */
    public Frame_0010_43(String param) {
        try {
            _CW = new ControlWord();
            _CW._CW_8_11 = "0010";//当前帧的类型
            _CW._CW_MID = 0x43;//当前帧的MID信息

            ByteBuffer listData = ByteBuffer.allocate(256);
            int dataLen = 0;

            String[] arrParam = param.split("\\|");
            // Any field count other than three leaves the payload empty. "1|E2003412|0" makes
            // dataLen 1+4+1 = 6.
            if (arrParam.length == 3) {
                listData.put(Byte.parseByte(arrParam[0]));//Antenna[0]
                ++dataLen;

                listData.put(Helper_String.hexStringToBytes(arrParam[1]));//参数[1]
                dataLen += (arrParam[1].length() / 2);

                listData.put(Byte.parseByte(arrParam[2]));//参数[2]
                ++dataLen;
            }

            _Data = new byte[dataLen];
            System.arraycopy(listData.array(), 0, _Data, 0, _Data.length);
            _Data_Len = _Data.length;
        } catch (Exception ex) {
            Log.d("Debug", "Frame_0010_42()" + ",Error！" + ex.getMessage());
        }
    }

    public Frame_0010_43(byte[] data) {
        super(data);
    }

    /**
     * A nonzero status returns the table text. Status 0 returns "0|" and the lock state from
     * _Data[2], so a successful reply needs at least three bytes.
     */
    @Override
    public String GetReturnData() {
        int index = _Data[0];

        if((_Data[0] & 0xFF) != 0) {
            return DIC_RESPONSE_CODE.get(index);
        }

        // _Data[2] is printed as a signed byte, so 0xFF shows as "-1". Byte 1 is not read.
        return "0|" +_Data[2];
    }
}
