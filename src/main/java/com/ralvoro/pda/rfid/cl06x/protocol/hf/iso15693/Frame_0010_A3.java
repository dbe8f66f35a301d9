/*
 * Builds the payload for command 0xA3 from a decimal flag byte and an optional decimal value, and
 * decodes the reply as a status code only.
 */
package com.ralvoro.pda.rfid.cl06x.protocol.hf.iso15693;

import android.util.Log;

import com.ralvoro.pda.rfid.cl06x.protocol.BaseFrame;
import com.ralvoro.pda.rfid.cl06x.protocol.ControlWord;

import java.nio.ByteBuffer;
import java.util.HashMap;

/**
 * 设置AFI.
 */

public class Frame_0010_A3 extends BaseFrame {
    public static HashMap<Integer, String> DIC_RESPONSE_CODE = new HashMap<Integer, String>() {
        {
            put(0, "0|Success");
            put(1, "1|Module busy");
            put(2, "2|Parameter error");
            put(3, "3|Other errors");
        }
    };

    public Frame_0010_A3() {
    }

    /**
     * 设置AFI.
     *
     * @param param1 0x04-AFI
     * @param param2 AFI
     */
    public Frame_0010_A3(String param1, String param2) {

        try {
            {
                super._CW = new ControlWord();
                super._CW._CW_8_11 = "0010";
                int dataLen = 0;
            //MID
                super._CW._CW_MID = (byte) 0xA3;
                ByteBuffer listData = ByteBuffer.allocate(256);

                // Byte.parseByte reads decimal, so "4" gives 0x04, and hex input such as "0x04"
                // throws into the catch below.
                byte bData1 = Byte.parseByte(param1);
                listData.put(bData1);
                dataLen += 1;

                if(!"".equals(param2)) {
                    // A non-empty param2 is written after a fixed 0x01 byte, so ("4", "7") yields
                    // [0x04, 0x01, 0x07], while an empty param2 leaves a one-byte payload.
                    listData.put((byte)(0x01));
                    dataLen += 1;
                    byte bData2 = Byte.parseByte(param2);
                    listData.put(bData2);
                    dataLen += 1;
                }
                byte[] bData = new byte[dataLen];
                System.arraycopy(listData.array(), 0, bData, 0, bData.length);
                super._Data = bData;
                super._Data_Len = super._Data.length;
            }
        } catch (Exception ex) {
            Log.d("Debug", "Frame_0010_A3(),Error！" + ex.getMessage());
        }
    }

        /**
     * 返回values.
     */
        @Override
        public String GetReturnData() {
            // Only the first byte is read, and it is sign-extended, so codes outside 0 to 3 return
            // null and an empty _Data throws.
            int i = _Data[0];
            return DIC_RESPONSE_CODE.get(i);
        }

}
