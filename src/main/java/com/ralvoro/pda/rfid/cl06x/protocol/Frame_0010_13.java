/*
 * Encodes a 0010/0x13 request whose payload is an antenna byte, a hex field and optional key-1
 * entries, and keeps a status-to-text table for its replies. The bytes are staged in a 256-byte
 * buffer and counted as they go. They are then copied into _Data, with _Data_Len set to that
 * count.
 */
package com.ralvoro.pda.rfid.cl06x.protocol;

import android.util.Log;

import com.ralvoro.util.Helper.Helper_Protocol;
import com.ralvoro.util.Helper.Helper_String;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class Frame_0010_13 extends BaseFrame {

    public static HashMap<Integer, String> DIC_RESPONSE_CODE = new HashMap<Integer, String>() {
        {
            put(0, "0|Inactivated operation is successful");
            put(1, "1|Antenna port parameter error");
            put(2, "2|Choose parameter error");
            put(3, "3|CRC check error");
            put(4, "4|Lack of power");
            put(5, "5|Inactivated password mistake");
            put(6, "6|Other tags error");
            put(7, "7|The tag is missing");
            put(8, "8|Device error send instructions");
        }
    };

    public Frame_0010_13() {
    }

    public Frame_0010_13(String param) {
        try {
            _CW = new ControlWord();
            _CW._CW_8_11 = "0010";//当前帧的类型
            _CW._CW_MID = 0x13;//当前帧的MID信息

            ByteBuffer listData = ByteBuffer.allocate(256);
            int dataLen = 0;

            String[] arr_Param = param.split("\\|");

            // At least two fields are needed for any payload. Optional entries are read only when
            // there are exactly three fields, so extra fields give just the first two parts.
            if (arr_Param.length > 1) {
                listData.put((byte) Integer.parseInt(arr_Param[0]));
                ++dataLen;

                listData.put(Helper_String.hexStringToBytes(arr_Param[1]));
                // The count is half the text length, so "12345678" adds 4.
                dataLen += arr_Param[1].length() / 2;
            }

            if (arr_Param.length == 3) {
                HashMap<Byte, byte[]> dic_Data = GetOptionalParam(arr_Param[2]);

                Iterator<Map.Entry<Byte, byte[]>> iter = dic_Data.entrySet().iterator();
                // Only key 1 is written, as the key byte, a two-byte length, then the data. Other
                // keys are dropped, and the order follows HashMap iteration.
                while (iter.hasNext()) {
                    Map.Entry<Byte, byte[]> entry = iter.next();
                    byte key = entry.getKey();

                    int swKey = key & 0xFF;
                    byte[] bValue = entry.getValue();

                    switch (swKey) {
                        case 1:
                            listData.put((byte) 1);
                            ++dataLen;

                            listData.put(Helper_Protocol.ReverseIntToU16Bytes(bValue.length));
                            dataLen += 2;

                            listData.put(bValue);
                            dataLen += bValue.length;
                            break;
                        default:
                            break;
                    }
                }
            }

            _Data = new byte[dataLen];
            System.arraycopy(listData.array(), 0, _Data, 0, _Data.length);
            _Data_Len = _Data.length;
        } catch (Exception ex) {
            // Parse and overflow failures land here without assigning _Data.
            Log.d("Debug", "Frame_0010_13()" + ",Error！" + ex.getMessage());
        }
    }
}
