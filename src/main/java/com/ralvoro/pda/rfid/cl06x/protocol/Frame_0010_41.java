/*
 * Encodes a 0010/0x41 write request and turns the status byte of its reply into text through
 * DIC_RESPONSE_CODE. With exactly four bar-separated fields, the string constructor writes an
 * antenna byte, hex bytes, a single byte, a two-byte count and the data into a scratch buffer.
 * With any other field count, the payload is empty.
 */
package com.ralvoro.pda.rfid.cl06x.protocol;

import android.util.Log;

import com.ralvoro.util.Helper.Helper_Protocol;
import com.ralvoro.util.Helper.Helper_String;

import java.nio.ByteBuffer;
import java.util.HashMap;

public class Frame_0010_41 extends BaseFrame{

    public static HashMap<Integer, String> DIC_RESPONSE_CODE = new HashMap<Integer, String>() {
        {
            put(0, "0|Write to successful");
            put(1, "1|Antenna port parameter error");
            put(2, "2|Error writing parameter");
            put(3, "3|Other errors");
        }
    };

    public Frame_0010_41() {
    }

    /**
     * 构造帧信息0010_41
     * @param param
     */
    public Frame_0010_41(String param) {
        try {

            _CW = new ControlWord();
            _CW._CW_8_11 = "0010";
            _CW._CW_MID = 0x41;
            ByteBuffer listData = ByteBuffer.allocate(256);
            int dataLen = 0;

            String[] arrParam = param.split("\\|");
            if(arrParam.length == 4) {
                listData.put(Byte.parseByte(arrParam[0]));//Antenna[0]
                ++dataLen;

                listData.put(Helper_String.hexStringToBytes(arrParam[1]));//TID[1]
                // The count is half the text length, so 24 hex characters add 12.
                dataLen += (arrParam[1].length() / 2);

                listData.put(Byte.parseByte(arrParam[2]));
                ++dataLen;

                byte[] tempData = Helper_String.hexStringToBytes(arrParam[3]);

                // The value passed is half the decoded byte count. Data hex "11223344" decodes to
                // 4 bytes, so 2 is passed, while dataLen still adds all 4 data bytes.
                listData.put(Helper_Protocol.ReverseIntToU16Bytes(tempData.length / 2));
                dataLen += 2;

                listData.put(tempData);
                dataLen += tempData.length;
            }
            _Data = new byte[dataLen];
            System.arraycopy(listData.array(), 0, _Data, 0, _Data.length);
            _Data_Len = _Data.length;
        } catch (Exception ex) {
            Log.d("Debug", "Frame_0010_41()" + ",Error！" + ex.getMessage());
        }
    }

    public Frame_0010_41(byte[] data) {
        super(data);
    }

    @Override
    public String GetReturnData() {
        // Signed status bytes of 0x80 and up, and codes above 3, return null.
        int index = _Data[0];
        return DIC_RESPONSE_CODE.get(index);
    }
}
