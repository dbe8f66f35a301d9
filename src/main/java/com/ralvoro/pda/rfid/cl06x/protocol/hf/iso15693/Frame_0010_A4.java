/*
 * Builds a one-byte payload for command 0xA4 from a decimal string and returns the reply bytes as
 * a String.
 */
package com.ralvoro.pda.rfid.cl06x.protocol.hf.iso15693;

import android.util.Log;

import com.ralvoro.pda.rfid.cl06x.protocol.BaseFrame;
import com.ralvoro.pda.rfid.cl06x.protocol.ControlWord;

import java.nio.ByteBuffer;

/**
 * Small power monitoring.
 */
public class Frame_0010_A4 extends BaseFrame {

    public Frame_0010_A4() {
    }

    /**
     * @param q low power alarm switch, bit[0]:0(close),1(open).
     */
    public Frame_0010_A4(String q) {

        try {
            {
                super._CW = new ControlWord();
                super._CW._CW_8_11 = "0010";
                int dataLen = 0;
            //MID
                super._CW._CW_MID = (byte) 0xA4;

                ByteBuffer listData = ByteBuffer.allocate(256);

                // Byte.parseByte reads decimal, so "1" gives 0x01, and values outside -128 to 127
                // throw and are only logged.
                byte bData1 = Byte.parseByte(q);
                dataLen += 1;
                listData.put(bData1);

                byte[] bData = new byte[dataLen];
                System.arraycopy(listData.array(), 0, bData, 0, bData.length);
                super._Data = bData;
                super._Data_Len = super._Data.length;
            }
        } catch (Exception ex) {
            Log.d("Debug", "Frame_0010_A4(),Error！" + ex.getMessage());
        }
    }

    @Override
    public String GetReturnData()
    {
        String ret = "";
        // Decodes every reply byte with the platform default charset and does no status-code
        // lookup, unlike the sibling frames.
        ret = new String(_Data);
        return ret;
    }
    
}
