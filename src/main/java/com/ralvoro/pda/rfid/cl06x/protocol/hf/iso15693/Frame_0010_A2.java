/*
 * Builds the payload for command 0xA2, which carries data behind a length prefix, and reads the
 * reply as text or as a status code. The constructor writes the command byte, a two-byte length
 * field, the optional block address and length bytes, and then the data. It tracks the running
 * total in dataLen so that the final copy keeps exactly those bytes.
 */
package com.ralvoro.pda.rfid.cl06x.protocol.hf.iso15693;

import android.util.Log;

import com.ralvoro.pda.rfid.cl06x.protocol.BaseFrame;
import com.ralvoro.pda.rfid.cl06x.protocol.ControlWord;
import com.ralvoro.util.Helper.Helper_Protocol;
import com.ralvoro.util.Helper.Helper_String;

import java.nio.ByteBuffer;
import java.util.HashMap;

/**
 * Tag Read/Write.
 */

public class Frame_0010_A2 extends BaseFrame {
    public static HashMap<Integer, String> DIC_RESPONSE_CODE = new HashMap<Integer, String>() {
        {
            put(0, "0|Write to successful");
            put(1, "1|Module busy");
            put(2, "2|Parameter error");
            put(3, "3|Other errors");
        }
    };

    public Frame_0010_A2() {
    }

    public Frame_0010_A2(String cmdCode, String blockAddr, String len, String data) {

        try {
            {
                super._CW = new ControlWord();
                super._CW._CW_8_11 = "0010";
                int dataLen = 0;
              //MID
                super._CW._CW_MID = (byte) 0xA2;
                ByteBuffer listData = ByteBuffer.allocate(256);
                byte[] dataBytes;
                listData.put(Byte.parseByte(cmdCode));
                dataLen+=1;
                dataBytes = Helper_String.hexStringToBytes(data);
                // dataLen is raised for the data here, although those bytes are written last,
                // after the length field and the optional bytes.
                dataLen+=dataBytes.length;
                // length of the following bytes, including the block address and length when given.
                if(!"".equals(blockAddr)) {
                    // When a block address is given, the length field counts the data plus 2, even
                    // if len is empty and only one extra byte follows.
                    byte[] tempLen = Helper_Protocol.ReverseIntToU16Bytes(dataBytes.length+2);
                    listData.put(tempLen);
                    dataLen+=2;
                }else
                {
                    byte[] tempLen = Helper_Protocol.ReverseIntToU16Bytes(dataBytes.length);
                    listData.put(tempLen);
                    dataLen+=2;
                }
                if(!"".equals(blockAddr)) {
                    byte bValue = Byte.parseByte(blockAddr);
                    listData.put(bValue);
                    dataLen+=1;
                }
                // For example, cmdCode "1", blockAddr "3", len "4" and 4 data bytes give 1+2+1+1+4
                // = 9 bytes, with 6 in the length field.
                if(!"".equals(len)) {
                    byte bValue = Byte.parseByte(len);
                    listData.put(bValue);
                    dataLen+=1;
                }
                listData.put(dataBytes);

                byte[] bData = new byte[dataLen];
                System.arraycopy(listData.array(), 0, bData, 0, bData.length);
                super._Data = bData;
                super._Data_Len = super._Data.length;
            }
        } catch (Exception ex) {
            // Parse failures, such as a hex blockAddr, are only logged and leave _Data unassigned.
            Log.d("Debug", "Frame_0010_A2(),Error！" + ex.getMessage());
        }
    }
    /**
     * 返回values 
     */
    @Override
    public String GetReturnData() {
        String ret = "";
        if(_Data.length>1)
        {
            ret = Helper_String.Bytes2String(_Data);
            return ret;
        }
        else
        {
            int i = _Data[0];
            ret = DIC_RESPONSE_CODE.get(i);
            return ret;
        }
    }
}
