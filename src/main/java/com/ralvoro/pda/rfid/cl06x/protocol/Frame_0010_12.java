/*
 * Encodes a 0010/0x12 lock request and maps the status byte of its reply to text through
 * DIC_RESPONSE_CODE. The string constructor writes three single-byte fields into a 256-byte
 * scratch buffer. It then adds any key 1 and key 2 entries from an optional fourth field, and
 * copies only the counted bytes into _Data.
 */
package com.ralvoro.pda.rfid.cl06x.protocol;

import android.util.Log;

import com.ralvoro.util.Helper.Helper_Protocol;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class Frame_0010_12 extends BaseFrame {

    public static HashMap<Integer, String> DIC_RESPONSE_CODE = new HashMap<Integer, String>() {
        {
            put(0, "0|Lock operation is successful");
            put(1, "1|Antenna port parameter error");
            put(2, "2|Choose parameter error");
            put(3, "3|Lock operation parameter error");
            put(4, "4|CRC check error");
            put(5, "5|Lack of power");
            put(6, "6|Data area overflow");
            put(7, "7|The data area is locked");
            put(8, "8|Access password mistake");
            put(9, "9|Other tags error");
            put(10, "10|The tag is missing");
            put(11, "11|Device error send instructions");
        }
    };

    public Frame_0010_12() {
    }

    /**
     * 构造帧信息0010_12
     * @param param
     */
    public Frame_0010_12(String param) {

        try {
            _CW = new ControlWord();
            _CW._CW_8_11 = "0010";//当前帧的类型
            _CW._CW_MID = 0x12;//当前帧的MID信息

            ByteBuffer listData = ByteBuffer.allocate(256);
            int dataLen = 0;

            String[] arr_Param = param.split("\\|");

            // Four or more fields write the three leading bytes, but optional entries are read
            // only when there are exactly four. "1|0|2" gives three bytes, and fewer than three
            // fields give an empty payload.
            if (arr_Param.length >= 3) {
                listData.put((byte) Integer.parseInt(arr_Param[0]));
                ++dataLen;

                listData.put((byte) Integer.parseInt(arr_Param[1]));
                ++dataLen;

                listData.put((byte) Integer.parseInt(arr_Param[2]));
                ++dataLen;
            }

            if (arr_Param.length == 4) {
                HashMap<Byte, byte[]> dic_Data = GetOptionalParam(arr_Param[3]);

                // Output order follows HashMap iteration, not the order of the optional text.
                Iterator<Map.Entry<Byte, byte[]>> iter = dic_Data.entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry<Byte, byte[]> entry = iter.next();
                    byte key = entry.getKey();

                    int swKey = key & 0xFF;
                    byte[] bValue = entry.getValue();

                    switch (swKey) {
                        // Key 1 entries carry a two-byte count and key 2 entries do not; other
                        // keys are skipped. A three-byte value under key 1 adds 1+2+3 = 6 bytes.
                        case 1:
                            listData.put((byte) 1);
                            ++dataLen;

                            listData.put(Helper_Protocol.ReverseIntToU16Bytes(bValue.length));
                            dataLen += 2;

                            listData.put(bValue);
                            dataLen += bValue.length;
                            break;
                        case 2:
                            listData.put((byte) 2);
                            ++dataLen;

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
            // A parse error, or a write past 256 bytes, ends here, and this constructor then does
            // not assign _Data.
            Log.d("Debug", "Frame_0010_12()" + ",Error！" + ex.getMessage());
        }
    }

    public Frame_0010_12(byte[] data) {
        super(data);
    }

    @Override
    public String GetReturnData() {
        // Status bytes from 0x80 up become negative keys, which, like codes above 11, return null.
        int index = _Data[0];
        return DIC_RESPONSE_CODE.get(index);
    }
}
