package com.ralvoro.pda.rfid.cl06x.protocol.hf.mifare;

import android.util.Log;

import com.ralvoro.pda.rfid.cl06x.protocol.BaseFrame;
import com.ralvoro.pda.rfid.cl06x.protocol.ControlWord;
import com.ralvoro.util.Helper.Helper_Protocol;
import com.ralvoro.util.Helper.Helper_String;

import java.nio.ByteBuffer;
import java.util.HashMap;

// Mifare.
public class Frame_0010_91 extends BaseFrame {
    /**
     * Write status codes; unlike the read table, 1 and 2 mean a parameter or access password
     * problem.
     */
    public static HashMap<Integer, String> DIC_RESPONSE_CODE = new HashMap<Integer, String>() {
        {
            put(0, "0|Write to successful");
            put(1, "1|Error writing parameter");
            put(2, "2|Access password mistake");
            put(3, "3|Other errors");
        }
    };

    public Frame_0010_91() {
    }

    /**
     * @param type 0x00,0x01;  0x00- Inventory (REQUEST ALL), 0x01- Inventory .
     * @param block 0x00-0xFF. Block, The relative address of the block.
     * @param keyComfi 0x01- Key A, 0x02- key B, default as 0x01 while this value has error.
     * @param data Area, The size of  value .
     * @param keyType 0x01- Key A, 0x02- key B, default as 0x01 while this value has error.
     * @param key 0x00-0xFFFFFFFFFF. If the IC card is not protection for the block or all block of this mode, this parameter can be blank.
     */
    public Frame_0010_91(String type, String block, String keyComfi, String data
            , String keyType, String key) {
        try {
            super._CW = new ControlWord();
            super._CW._CW_8_11 = "0010";
            int datLen = 0;
            //MID
            super._CW._CW_MID = (byte) 0x91;
            ByteBuffer listData = ByteBuffer.allocate(256);

            // 1.Inventory style.
            byte b1 = Byte.parseByte(type);
            datLen += 1;
            listData.put(b1);
            // 2.The relative address of the block.
            byte b2 = (byte) Integer.parseInt(block);
            datLen += 1;
            listData.put(b2);
            // 3.The changes to key usage block.
            byte b3 = Byte.parseByte(keyComfi);
            datLen += 1;
            listData.put(b3);
            // 4.The length of data to be written.
            byte[] b4 = Helper_String.hexStringToBytes(data);
            datLen += 2;
            listData.put(Helper_Protocol.ReverseIntToU16Bytes(b4.length));
            datLen += b4.length;
            listData.put(b4);
            // keyType and key are each optional and independent; an empty string leaves that field
            // out entirely.
            if(!"".equals(keyType)) {
                // 5.The changes to key usage block.
                byte b5 = Byte.parseByte(keyType);
                datLen += 1;
                listData.put(b5);
            }
            if(!"".equals(key)) {
                // 6.The KeyValue of block.//
                byte[] b6 = Helper_String.hexStringToBytes(key);
                datLen += 2;
                listData.put(Helper_Protocol.ReverseIntToU16Bytes(b6.length));
                datLen += b6.length;
                listData.put(b6);
            }

            byte[] bData = new byte[datLen];
            System.arraycopy(listData.array(), 0, bData, 0, bData.length);
            super._Data = bData;
            super._Data_Len = super._Data.length;

        } catch (Exception ex) {
            Log.d("Debug", "Frame_0010_91(),Error！" + ex.getMessage());
        }
    }

    /**
     * Data.
     */
    @Override
    public String GetReturnData() {
        // Only the first reply byte is read; codes outside 0 to 3 or negative bytes return null.
        int i = _Data[0];
        return DIC_RESPONSE_CODE.get(i);
    }
}
