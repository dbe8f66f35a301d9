/*
 * Builds the baud-rate request from a single decimal code and maps the first byte of the reply to
 * a "code|message" string through DIC_RESPONSE_CODE. The byte[] constructor passes raw reply bytes
 * to BaseFrame's constructor instead.
 */
package com.ralvoro.pda.rfid.cl06x.protocol.hf.devicecontrol;

import android.util.Log;

import com.ralvoro.pda.rfid.cl06x.protocol.BaseFrame;
import com.ralvoro.pda.rfid.cl06x.protocol.ControlWord;

import java.nio.ByteBuffer;
import java.util.HashMap;

/**
 * Reader serial port baud rate configuration
 */
public class Frame_0001_02 extends BaseFrame {
    /**
     * Reply codes keyed by the reply's first byte; any code other than 0 and 1 makes GetReturnData
     * return null.
     */
    public static HashMap<Integer, String> DIC_RESPONSE_CODE = new HashMap<Integer, String>() {{
        put(0, "0|Configuration is successful");
        put(1, "1|Failure, does not support the baud rate");
    }};

    public Frame_0001_02(String value) {
        try {
            this._CW = new ControlWord();
            this._CW._CW_8_11 = "0001";
            this._CW._CW_MID = 0x02;

            ByteBuffer listData = ByteBuffer.allocate(256);
            int dataLen = 0;

            byte bt = 0;
            // value must be a decimal number from -128 to 127; otherwise parseByte throws, the
            // catch logs it and _Data stays unset.
            bt = Byte.parseByte(value);
            listData.put(bt);
            dataLen++;

            this._Data = new byte[dataLen];
            System.arraycopy(listData.array(), 0, this._Data, 0, this._Data.length);

            this._Data_Len = this._Data.length;
        } catch (Exception ee) {
            Log.d("Debug", "Frame_0010_02(),Error！" + ee.getMessage());
        }
    }

    public Frame_0001_02(){}

    public Frame_0001_02(byte[] data) {
        super(data);
    }

    /**
     * Return the formatted data
     */
    public String GetReturnData()
    {
        // The byte widens to int with its sign, so a reply byte 0x81 looks up -127 and yields
        // null.
        int index = this._Data[0];
        return DIC_RESPONSE_CODE.get(index);
    }
}
