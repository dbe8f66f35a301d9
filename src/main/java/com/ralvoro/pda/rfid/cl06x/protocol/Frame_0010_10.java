/*
 * Encodes a 0010/0x10 configuration request from bar-separated text, and turns the one-byte status
 * of its reply into text through DIC_RESPONSE_CODE. The string constructor fills a 256-byte
 * scratch buffer and counts the bytes it writes. It then copies exactly that many bytes into _Data
 * and sets _Data_Len to match. The no-argument and byte-array constructors skip this encoding.
 */
package com.ralvoro.pda.rfid.cl06x.protocol;

import android.util.Log;

import com.ralvoro.util.Helper.Helper_Protocol;
import com.ralvoro.util.Helper.Helper_String;

import java.nio.ByteBuffer;
import java.util.HashMap;

public class Frame_0010_10 extends BaseFrame {

    public static HashMap<Integer, String> DIC_RESPONSE_CODE = new HashMap<Integer, String>() {
        {
            put(0, "0|Configuration is successful");
            put(1, "1|Select load parameter error");
            put(2, "2|TID parameter error");
            put(3, "3|The user data area to read the parameter error");
            put(4, "4|Reservation read parameter error");
            put(5, "5|Save failed");
        }
    };

    /**
     * 构造方法
     * @param param 参数
     */
    public Frame_0010_10(String param) {
        try {
            _CW = new ControlWord();
            _CW._CW_8_11 = "0010";//当前帧的类型
            _CW._CW_MID = 0x10;//当前帧的MID信息

            ByteBuffer listData = ByteBuffer.allocate(256);
            int dataLen = 0;

            // The expected shape is "antenna|address" or "antenna|address|items", where items are
            // "type,hex" pairs joined by "&". Byte.parseByte reads only -128 to 127, so "200"
            // throws and lands in the catch below.
            String[] arrParam = param.split("\\|");

            listData.put((byte) Byte.parseByte(arrParam[0]));//Antenna[0]
            ++dataLen;

            listData.put((byte) Byte.parseByte(arrParam[1]));//Address[1]
            ++dataLen;

            if (arrParam.length == 3) {//带TID地址
                String[] varParams = arrParam[2].split("\\&");

                String[] params = varParams;
                for (String s : params) {
                    String[] tempItem = s.split(",");
                    // The test compares text, so "01" takes the other branch even though it parses
                    // to the same byte.
                    if (tempItem[0].equals("1")) {
                        listData.put((byte) Byte.parseByte(tempItem[0]));
                        ++dataLen;

                        // 类型1的参数前加上两字节长度
                        tempItem[1] = Helper_String.PrintHexString(Helper_Protocol.ReverseIntToU16Bytes(tempItem[1].length() / 2)) + tempItem[1];
                        // The prefix comes from half the hex length, so "1,E2003412" writes type
                        // byte 1, then the prefix for 4, then the four data bytes.
                        byte[] bParam = Helper_String.hexStringToBytes(tempItem[1]);

                        listData.put(bParam);
                        dataLen += bParam.length;
                    } else {
                        listData.put((byte) Byte.parseByte(tempItem[0]));
                        ++dataLen;

                        byte[] bParam = Helper_String.hexStringToBytes(tempItem[1]);
                        listData.put(bParam);
                        dataLen += bParam.length;
                    }
                }
            }

            _Data = new byte[dataLen];
            System.arraycopy(listData.array(), 0, _Data, 0, _Data.length);
            _Data_Len = _Data.length;
        } catch (Exception ex) {
            // Parse errors, and writes past the 256-byte buffer, end here, and this constructor
            // then does not assign _Data.
            Log.d("Debug", "Frame_0010_10()" + ",Error！" + ex.getMessage());
        }
    }

    /**
     * 构造帧信息0010_10
     */
    public Frame_0010_10() {
    }

    public Frame_0010_10(byte[] data) {
        super(data);
    }

    @Override
    public String GetReturnData() {
        // _Data[0] is sign-extended, so a status byte of 0x80 or above gives a negative key. That,
        // and any code above 5, returns null.
        int index = _Data[0];
        return DIC_RESPONSE_CODE.get(index);
    }
}
