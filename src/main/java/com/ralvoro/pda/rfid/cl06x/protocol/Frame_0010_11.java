/*
 * Encodes a 0010/0x11 write request from bar-separated text, and maps the one-byte status of its
 * reply to text through DIC_RESPONSE_CODE. The string constructor writes the fixed fields into a
 * 256-byte scratch buffer. When a fifth field is present, it appends the keyed values returned by
 * GetOptionalParam. It then copies the counted bytes into _Data and sets _Data_Len.
 */
package com.ralvoro.pda.rfid.cl06x.protocol;

import android.util.Log;

import com.ralvoro.util.Helper.Helper_Protocol;
import com.ralvoro.util.Helper.Helper_String;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class Frame_0010_11 extends BaseFrame {

    public static HashMap<Integer, String> DIC_RESPONSE_CODE = new HashMap<Integer, String>() {
        {
            put(0, "0|Write to successful");
            put(1, "1|Antenna port parameter error");
            put(2, "2|Choose parameter error");
            put(3, "3|Error writing parameter");
            put(4, "4|CRC check error");
            put(5, "5|Lack of power");
            put(6, "6|Data area overflow");
            put(7, "7|The data area is locked");
            put(8, "8|Access password mistake");
            put(9, "9|Other tags error");
            put(10, "10|The label is missing");
            put(11, "11|Device error send instructions");
        }
    };

    public Frame_0010_11() {
    }

    /**
     * 构造帧信息0010_11
     * @param param
     */
    public Frame_0010_11(String param) {
        try {

            _CW = new ControlWord();
            _CW._CW_8_11 = "0010";//当前帧的类型
            _CW._CW_MID = 0x11;//当前帧的MID信息

            ByteBuffer listData = ByteBuffer.allocate(256);
            int dataLen = 0;

            String[] arr_Param = param.split("\\|");

            // With fewer than four fields nothing is written here, and because the optional block
            // needs exactly five fields, the data is then empty. Integer.parseInt followed by the
            // cast keeps the low eight bits, so "200" becomes 0xC8 instead of failing.
            if (arr_Param.length >= 4) {
                listData.put((byte) Integer.parseInt(arr_Param[0]));
                ++dataLen;

                listData.put((byte) Integer.parseInt(arr_Param[1]));
                ++dataLen;

                listData.put(Helper_Protocol.ReverseIntToU16Bytes(Integer.parseInt(arr_Param[2])));
                dataLen += 2;

                byte[] tempData = Helper_String.hexStringToBytes(arr_Param[3]);

                // The length field counts decoded bytes. Hex "11223344" gives 4, so
                // "1|3|2|11223344" makes dataLen 1+1+2+2+4 = 10.
                listData.put(Helper_Protocol.ReverseIntToU16Bytes(tempData.length));
                dataLen += 2;

                listData.put(tempData);
                dataLen += tempData.length;
            }

            if (arr_Param.length == 5) {
                HashMap<Byte, byte[]> dic_Data = GetOptionalParam(arr_Param[4]);

                // Entries are written in HashMap iteration order, which is not tied to their order
                // in the text.
                Iterator<Map.Entry<Byte, byte[]>> iter = dic_Data.entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry<Byte, byte[]> entry = iter.next();
                    byte key = entry.getKey();

                    int swKey = key & 0xFF;
                    byte[] bValue = entry.getValue();

                    switch (swKey) {
                        // Key 1 is written as the key byte, a two-byte count of bValue, then
                        // bValue. Keys 2 and 3 carry no count, and any other key is dropped
                        // without error.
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
                        case 3:
                            listData.put((byte) 3);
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
            Log.d("Debug", "Frame_0010_11()" + ",Error！" + ex.getMessage());
        }
    }

    public Frame_0010_11(byte[] data) {
        super(data);
    }

    @Override
    public String GetReturnData() {
        // Sign extension turns status bytes from 0x80 up into negative keys. These, like codes
        // above 11, return null.
        int index = _Data[0];
        return DIC_RESPONSE_CODE.get(index);
    }
}
