/*
 * Builds the payload for command 0xA0 from two arguments and reads the device's reply back as
 * text. The two-argument constructor fills the inherited control word and _Data, and GetReturnData
 * then treats _Data as either returned bytes or a one-byte status code.
 */
package com.ralvoro.pda.rfid.cl06x.protocol.hf.iso15693;

import android.util.Log;

import com.ralvoro.pda.rfid.cl06x.protocol.BaseFrame;
import com.ralvoro.pda.rfid.cl06x.protocol.ControlWord;
import com.ralvoro.util.Helper.Helper_String;

import java.nio.ByteBuffer;
import java.util.HashMap;

public class Frame_0010_A0 extends BaseFrame {
    public static HashMap<Integer, String> DIC_RESPONSE_CODE = new HashMap<Integer, String>() {
        {
            put(0, "0|Read the success");
            put(1, "1|Module busy");
            put(2, "2|Parameter error");
            put(3, "3|Other errors");
        }
    };

    public Frame_0010_A0() {
    }

    public Frame_0010_A0(String cmdCode, String antsel) {

        try {
            {
                super._CW = new ControlWord();
                super._CW._CW_8_11 = "0010";

                int dataLen = 0;
                // MID
                super._CW._CW_MID = (byte) 0xA0;
                ByteBuffer listData = ByteBuffer.allocate(256);

                // 命令
                byte[] bData1 = Helper_String.hexStringToBytes(cmdCode);
                listData.put(bData1);
                // dataLen counts one byte per argument, so each string must decode to exactly one
                // byte, or the copy below keeps only the first dataLen bytes written and drops the
                // rest.
                dataLen += 1;
                // ANTSEL：工作天线选择
                listData.put(Helper_String.hexStringToBytes(antsel));
                dataLen += 1;


                byte[] bData = new byte[dataLen];
                System.arraycopy(listData.array(), 0, bData, 0, bData.length);
                super._Data = bData;
                super._Data_Len = super._Data.length;

            }
        } catch (Exception ex) {
            // Errors here are only logged, and this constructor then leaves _Data unassigned.
            Log.d("Debug", "Frame_0010_A0(),Error！" + ex.getMessage());
        }
    }

    /**
     * 返回值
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
            // The byte is sign-extended, so 0xFF gives -1 and get returns null, as does any code
            // outside 0 to 3.
            int i = _Data[0];
            ret = DIC_RESPONSE_CODE.get(i);
            return ret;
        }

    }


}
