package com.ralvoro.pda.rfid.cl06x.protocol.hf.mifare;

import android.util.Log;

import com.ralvoro.pda.rfid.cl06x.protocol.BaseFrame;
import com.ralvoro.pda.rfid.cl06x.protocol.ControlWord;
import com.ralvoro.util.Helper.Helper_Protocol;
import com.ralvoro.util.Helper.Helper_String;

import java.nio.ByteBuffer;
import java.util.HashMap;

/*
 * Mifare.
 */

public class Frame_0010_90 extends BaseFrame {
    /**
     * Status codes for a one-byte reply; codes 3 to 5 separate read, authentication and block
     * format failures.
     */
    public static HashMap<Integer, String> DIC_RESPONSE_CODE = new HashMap<Integer, String>() {
        {
            put(0, "0|Success");
            put(1, "1|Module busy");
            put(2, "2|Parameter error");
            put(3, "3|Read failure");
            put(4, "4|Authentication failure");
            put(5, "5|Block format error");
            put(6, "6|Other errors");
        }
    };

    public Frame_0010_90() {
    }

    /**
     * @param type 0x00,0x01;  0x00- Inventory (REQUEST ALL), 0x01- Inventory .
     * @param block 0x00-0xFF. Block, The relative address of the block.
     * @param dataLen 0x00-0xFF. length of data to be returned, This number can only be multiple of  16 bytes of the block, that is, if the value of DataLen is 10, the returned data for 16 (one block) valid, if  the value of DataLen is 30, the returned data for 32 bytes (two blocks) length.
     * @param keyComfi 0x01- Key A, 0x02- key B, default as 0x01 while this value has error.
     * @param keyType 0x00-0xFF. If the IC card is not protection for the block or all block of this mode, this parameter can be blank.
     * @param key 0x00-0x0Ffff. The area size of the following data, in bytes, if the KeyComFi set to 0, the error of parameters is returned.
     */
    public Frame_0010_90(String type, String block, String dataLen, String keyComfi
            , String keyType, String key) {

        try {
            {
                super._CW = new ControlWord();
                super._CW._CW_8_11 = "0010";

                int datLen = 0;
                //MID
                super._CW._CW_MID = (byte) 0x90;
                ByteBuffer listData = ByteBuffer.allocate(256);

                // 1.Inventory style REQUEST ALL/inventory.
                byte b1 = Byte.parseByte(type);
                datLen += 1;
                listData.put(b1);
                // 2.The relative address of the block.
                byte b2 = (byte) Integer.parseInt(block);
                datLen += 1;
                listData.put(b2);
                // 3.The length of data to be returned.
                byte b3 = (byte) Integer.parseInt(dataLen);
                datLen += 1;
                listData.put(b3);
                // 4.The changes to key usage block.
                byte b5 = Byte.parseByte(keyComfi);
                datLen += 1;
                listData.put(b5);
                if(!"".equals(keyType)) {
                    // 5.The KeyType of block.//
                    byte b6 = Byte.parseByte(keyType);
                    datLen+=1;
                    listData.put(b6);
                }
                // The key is sent with a two-byte length before it, e.g. "FFFFFFFFFFFF" decodes to
                // 6 bytes and the length field holds 6.
                if(!"".equals(key)) {
                    // 6.The KeyValue of block.//
                    byte[] b7 = Helper_String.hexStringToBytes(key);
                    datLen += 2;
                    listData.put(Helper_Protocol.ReverseIntToU16Bytes(b7.length));
                    datLen += b7.length;
                    listData.put(b7);
                }

                byte[] bData = new byte[datLen];
                System.arraycopy(listData.array(), 0, bData, 0, bData.length);
                super._Data = bData;
                super._Data_Len = super._Data.length;
            }
        } catch (Exception ex) {
            Log.d("Debug", "Frame_0010_90(),Error！" + ex.getMessage());
        }
    }

    @Override
    public String GetReturnData() {
        String ret = "";
        // Replies longer than one byte are block data and are shown as hex.
        if(_Data.length>1)
        {
            ret = Helper_String.PrintHexString(_Data);
            return ret;
        }
        else
        {
            // Negative bytes, from statuses of 0x80 or above, and codes above 6 return null.
            int i = _Data[0];
            ret = DIC_RESPONSE_CODE.get(i);
            return ret;
        }
    }
}
