/*
 * Encodes a 0010/0x42 request from "antenna|hex|byte" text and maps the status byte of its reply
 * to text. The string constructor writes the three parts only when there are exactly three fields,
 * and otherwise leaves the payload empty. It copies the counted bytes into _Data.
 */
package com.ralvoro.pda.rfid.cl06x.protocol;

import android.util.Log;

import com.ralvoro.util.Helper.Helper_String;

import java.nio.ByteBuffer;
import java.util.HashMap;

public class Frame_0010_42 extends BaseFrame {

    public static HashMap<Integer, String> DIC_RESPONSE_CODE = new HashMap<Integer, String>() {
        {
            put(0, "0|Locking success");
            put(1, "1|Other errors");
        }
    };

    public Frame_0010_42() {
    }

    /**
     * 构造
     * @param param
     */
    public Frame_0010_42(String param) {
        try {
            _CW = new ControlWord();
            _CW._CW_8_11 = "0010";//当前帧的类型
            _CW._CW_MID = 0x42;//当前帧的MID信息

            ByteBuffer listData = ByteBuffer.allocate(256);
            int dataLen = 0;

            String[] arrParam = param.split("\\|");
            if (arrParam.length == 3) {
                listData.put(Byte.parseByte(arrParam[0]));//Antenna[0]
                ++dataLen;

                listData.put(Helper_String.hexStringToBytes(arrParam[1]));//参数[1]
                // Half the text length is counted, so hex "E2003412" adds 4.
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

    public Frame_0010_42(byte[] data) {
        super(data);
    }

    @Override
    public String GetReturnData() {
        // Only 0 and 1 have text. Any other status, including the negative keys from bytes 0x80
        // and up, returns null.
        int index = _Data[0];
        return DIC_RESPONSE_CODE.get(index);
    }
}
