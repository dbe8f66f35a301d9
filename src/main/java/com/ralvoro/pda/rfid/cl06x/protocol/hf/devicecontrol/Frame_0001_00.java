/*
 * Builds a request with an empty payload and, once _Data holds the reply, turns it into a
 * "V<n>.<b2>.<b3>|<text>" string. GetReturnData reads a version header from the first four bytes,
 * then a length field at offset 4, then the text that starts at offset 6.
 */
package com.ralvoro.pda.rfid.cl06x.protocol.hf.devicecontrol;

import android.util.Log;

import com.ralvoro.pda.rfid.cl06x.protocol.BaseFrame;
import com.ralvoro.pda.rfid.cl06x.protocol.ControlWord;
import com.ralvoro.util.Helper.Helper_Protocol;

/**
 * Get the firmware version number
 */
public class Frame_0001_00 extends BaseFrame {
    public Frame_0001_00()
    {
        try
        {
            this._CW = new ControlWord();
            this._CW._CW_8_11 = "0001";
            this._CW._CW_MID = 0x00;

            this._Data_Len = 0;
        }
        catch (Exception ee)
        {
            Log.d("Debug", "Frame_0001_00(),Error！" + ee.getMessage());
        }
    }

    /**
     * Return the formatted data
     */
    public String GetReturnData()
    {
        // If any step throws, the catch returns whatever rt holds so far: "" or just the version
        // part.
        String rt = "";
        String s = "";

        try {
            rt += "V" + Helper_Protocol.U16BytesToInt(_Data, 0) + "." + _Data[2] + "." + _Data[3];

            int index = 4;
            int ulen = Helper_Protocol.U16BytesToInt(_Data, index);
            index += 2;

            // ulen counts four bytes more than the text, so ulen 10 copies 6 bytes; ulen below 4
            // throws, leaving only the version part in rt.
            byte[] v_data = new byte[ulen - 4];
            System.arraycopy(this._Data, index, v_data, 0, v_data.length);

            s = new String(v_data);

            rt += "|" + s;
        } catch (Exception ex) {
        }

        return rt;
    }

}
