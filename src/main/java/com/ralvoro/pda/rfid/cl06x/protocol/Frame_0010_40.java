/*
 * Encodes a 0010/0x40 configuration request from bar-separated text, with a status table for its
 * replies. Three single-byte fields are written first. Typed hex items follow only when a fourth
 * field is present and the third byte is nonzero. The counted bytes are then copied into _Data.
 */
package com.ralvoro.pda.rfid.cl06x.protocol;

import android.util.Log;

import com.ralvoro.util.Helper.Helper_String;

import java.nio.ByteBuffer;
import java.util.HashMap;

public class Frame_0010_40 extends BaseFrame {

    public static HashMap<Integer, String> DIC_RESPONSE_CODE = new HashMap<Integer, String>() {
        {
            put(0, "0|Configuration is successful");
            put(1, "1|Antenna port parameter error");
            put(2, "2|Read the content parameter error");
            put(3, "3|The user data area to read the parameter error");
            put(4, "4|Other errors");
        }
    };

    public Frame_0010_40() {
    }

    /**
     * 构造方法
     *01|00|01|23,01
     * @param param
     */
    public Frame_0010_40(String param) {

        try {
            _CW = new ControlWord();
            _CW._CW_8_11 = "0010";//当前帧的类型
            _CW._CW_MID = 0x40;//当前帧的MID信息

            ByteBuffer listData = ByteBuffer.allocate(256);
            int dataLen = 0;

            String[] arrParam = param.split("\\|");

            // Byte.parseByte reads decimal, so values above 127 throw, and the catch leaves _Data
            // unassigned.
            listData.put(Byte.parseByte(arrParam[0]));//Antenna[0]
            ++dataLen;

            listData.put(Byte.parseByte(arrParam[1]));//Address[1]
            ++dataLen;

            listData.put(Byte.parseByte(arrParam[2]));//Set[2]
            ++dataLen;

            // In the example "01|00|01|23,01", the bytes are 1, 0 and 1, then item type 23 (0x17)
            // and the bytes decoded from "01", with no length before the item data.
            if ((arrParam.length == 4) && ((Byte.parseByte(arrParam[2]) & 0xFF) != 0)) {//带TID地址

                String[] varParams = arrParam[3].split("\\&");
                for (String s : varParams) {
                    String[] items = s.split(",");
                    listData.put(Byte.parseByte(items[0]));
                    ++dataLen;

                    byte[] bParam = Helper_String.hexStringToBytes(items[1]);
                    listData.put(bParam);
                    dataLen += bParam.length;
                }
            }
            _Data = new byte[dataLen];
            System.arraycopy(listData.array(), 0, _Data, 0, _Data.length);
            _Data_Len = _Data.length;

        } catch (Exception ex) {
            Log.d("Debug", "Frame_0010_40()" + ",Error！" + ex.getMessage());
        }
    }
}
