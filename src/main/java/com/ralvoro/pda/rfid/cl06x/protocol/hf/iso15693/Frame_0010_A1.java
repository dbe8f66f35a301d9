/*
 * Builds the payload for command 0xA1 from up to three decimal strings and reads the reply as text
 * or as a status code. Empty optional strings drop their bytes, so the payload is one to four
 * bytes long. GetReturnData reads _Data the same way as in Frame_0010_A0.
 */
package com.ralvoro.pda.rfid.cl06x.protocol.hf.iso15693;

import android.util.Log;

import com.ralvoro.pda.rfid.cl06x.protocol.BaseFrame;
import com.ralvoro.pda.rfid.cl06x.protocol.ControlWord;
import com.ralvoro.util.Helper.Helper_String;

import java.nio.ByteBuffer;
import java.util.HashMap;

/**
 * Scan tag singleAnticollision.
 */

public class Frame_0010_A1 extends BaseFrame {
    public static HashMap<Integer, String> DIC_RESPONSE_CODE = new HashMap<Integer, String>() {
        {
            put(0, "0|Read the success");
            put(1, "1|Module busy");
            put(2, "2|Parameter error");
            put(3, "3|Other errors");
        }
    };

    public Frame_0010_A1() {
    }

    /**
     * Scan tag single anti-collision.
     * @param param1 0x05: mask uuid is exists.
     * @param param2 0x00~0x48 mask uuid length, 0x00 no uuid.
     * @param param3 mask uuid
     */
    public Frame_0010_A1(String param1, String param2, String param3) {

        try {
            {
                super._CW = new ControlWord();
                super._CW._CW_8_11 = "0010";
                int dataLen = 0;
                //MID
                super._CW._CW_MID = (byte) 0xA1;

                ByteBuffer listData = ByteBuffer.allocate(256);
                // AFI.
                byte bData1 = Byte.parseByte(param1);
                listData.put(bData1);
                dataLen += 1;
                if (!"".equals(param2)) {
                    // A non-empty param2 is preceded by a fixed 0x01 byte, so ("5", "8", "")
                    // yields [0x05, 0x01, 0x08].
                    listData.put((byte) 0x01);
                    dataLen += 1;
                    if (param2.length() == 1)
                    {param2="0"+param2;

                    }
                    byte bData2 = Byte.parseByte(param2);
                    listData.put(bData2);
                    dataLen += 1;
                }

                // param3 adds exactly one byte, and when param2 is empty it follows param1
                // directly, so ("5", "", "9") yields [0x05, 0x09].
                if (!"".equals(param3)) {
                    byte bData3 = Byte.parseByte(param3);
                    listData.put(bData3);
                    dataLen += 1;
                }
                byte[] bData = new byte[dataLen];
                System.arraycopy(listData.array(), 0, bData, 0, bData.length);
                super._Data = bData;
                super._Data_Len = super._Data.length;
            }
        } catch (Exception ex) {
            Log.d("Debug", "Frame_0010_A1(),Error！" + ex.getMessage());
        }
    }

    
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
            // A single status byte is sign-extended before the lookup, so codes outside 0 to 3
            // return null.
            int i = _Data[0];
            ret = DIC_RESPONSE_CODE.get(i);
            return ret;
        }
    }


}
