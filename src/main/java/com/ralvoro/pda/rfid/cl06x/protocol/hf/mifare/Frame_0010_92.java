package com.ralvoro.pda.rfid.cl06x.protocol.hf.mifare;

import android.util.Log;

import com.ralvoro.pda.rfid.cl06x.protocol.BaseFrame;
import com.ralvoro.pda.rfid.cl06x.protocol.ControlWord;
import com.ralvoro.util.Helper.Helper_Protocol;
import com.ralvoro.util.Helper.Helper_String;

import java.nio.ByteBuffer;
import java.util.HashMap;

/**
 * Mifare.
 */

public class Frame_0010_92 extends BaseFrame {
    /**
     * Codes 2 and 3 map to the same text, so callers cannot tell them apart from the message
     * alone.
     */
    public static HashMap<Integer, String> DIC_RESPONSE_CODE = new HashMap<Integer, String>() {
        {
            put(0, "0|Success");
            put(1, "1|Error writing");
            put(2, "2|Other errors");
            put(3, "3|Other errors");
        }
    };

    public Frame_0010_92() {
    }

    /**
     * @param mode Cmd-Word, CmdCode, assign different operations.
     * 0x81-Backup,backup the value block to the internal data register Data;
     * 0xC0-Inc,increment the value of the source value block and assign the result to the data register Data;
     * 0xC1-Dec,reduce the value of the source value block and assign the result to the data register Data;
     * 0xB0-Addition, add the value of the first block and to the second block;
     * 0xB2-Subtraction, subtract the value of the second source value block and assigned the result to the first target value block;
     * 0xB3-Subtraction and addition, subtract from second to first and, jointly, assign the result to first target value block;
     * @param block 0x00-0xFF. CETValue, the relative address of the value block.
     * @param data Change data, The big end byte order.
     * @param transBlock 0x00-0xFF,Block,  store the address of the result of the relative address of the block.
     * @param keyComfi 0x01- Key A, 0x02- key B, default as 0x01 while this value has error
     * @param keyType 0x00-0xFF. If the IC card is not protection for the block or all block of this mode,  this parameter can be blank.
     * @param key 0x00-0xFFFFFFFFFF.
     */
    public Frame_0010_92(String mode, String block, String data, String transBlock
            , String keyComfi, String keyType, String key) {
        try {
            super._CW = new ControlWord();
            super._CW._CW_8_11 = "0010";

            int datLen = 0;
            //MID
            super._CW._CW_MID = (byte) 0x92;
            ByteBuffer listData = ByteBuffer.allocate(256);
            // 1.
            byte[] b1 = Helper_String.hexStringToBytes(mode);
            datLen += 1;
            listData.put(b1);
            // 2.
            byte b2 = (byte) Integer.parseInt(block);
            datLen += 1;
            listData.put(b2);
            // 3.Change data, The big end byte order.
            byte[] b3 = Helper_String.hexStringToBytes(data);
            datLen += b3.length;
            listData.put(b3);
            // 4.Block, The store relative address of data.
            byte b4 = (byte) Integer.parseInt(transBlock);
            datLen += 1;
            listData.put(b4);
            // 5.The changes to key usage block.
            byte b5 = Byte.parseByte(keyComfi);
            datLen += 1;
            listData.put(b5);
            if(!"".equals(keyType)) {
                // 6.The KeyType of block.//
                byte b6 = Byte.parseByte(keyType);
                datLen+=1;
                listData.put(b6);
            }
            if(!"".equals(key)) {
                // 7.The KeyValue of block.//
                byte[] b7 = Helper_String.hexStringToBytes(key);
                datLen += 2;
                listData.put(Helper_Protocol.ReverseIntToU16Bytes(b7.length));
                datLen += b7.length;
                listData.put(b7);
            }

            // The copy takes exactly datLen bytes, so every put above must add the same count to
            // datLen.
            byte[] bData = new byte[datLen];
            System.arraycopy(listData.array(), 0, bData, 0, bData.length);
            super._Data = bData;
            super._Data_Len = super._Data.length;

        } catch (Exception ex) {
            Log.d("Debug", "Frame_0010_92(),Error！" + ex.getMessage());
        }
    }

    /**
     * Data.
     */
    @Override
    public String GetReturnData() {
        // Only the first reply byte is read; an empty _Data throws, and negative or unknown codes
        // return null.
        int i = _Data[0];
        return DIC_RESPONSE_CODE.get(i);
    }
}
