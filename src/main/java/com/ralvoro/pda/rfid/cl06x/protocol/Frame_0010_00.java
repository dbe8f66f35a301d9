/*
 * Sends an empty request and decodes the variable-length reply into a pipe-separated string.
 * GetReturnData walks _Data with a single cursor, copyIndex. It reads three single bytes, then a
 * two-byte count and that many one-byte values, then a second count and its values. Each count
 * therefore decides where the next field starts.
 */
package com.ralvoro.pda.rfid.cl06x.protocol;

import android.util.Log;

import com.ralvoro.util.Helper.Helper_Byte;

/**
 * Get frequency points of the device to support
 */
public class Frame_0010_00 extends BaseFrame {
    
    public Frame_0010_00() {
        try {
            _CW = new ControlWord();
            _CW._CW_8_11 = "0010";
            _CW._CW_MID = 0x00;
            _Data_Len = 0;
        } catch (Exception ex) {
            Log.d("Debug", "Frame_0010_00()," + "Error！" + ex.getMessage());
        }
    }
    
    public Frame_0010_00(byte[] data) {
        super(data);
    }
    
    @Override
    public String GetReturnData() {
        String rt = "";
        int copyIndex = 0;
        
        //地区代码
        rt += _Data[copyIndex++] + "|";
        
        //功率范围（上限）
        rt += _Data[copyIndex++] + "|";
        
        //功率范围（下限）
        rt += _Data[copyIndex++] + "|";
        
        byte[] temp_Byte = new byte[2];
        
        // 可用频点个数L1
        System.arraycopy(_Data, copyIndex, temp_Byte, 0, 2);
        // The count is read through Helper_Byte.byte2Short. A zero or negative count skips the
        // loop and leaves an empty field, as in "1|30|5||...".
        short len1 = Helper_Byte.byte2Short(temp_Byte);
        copyIndex += 2;
        
        // 可用频点
        for (int i = 0; i < len1; i++) {
            // Bytes are printed signed, so values above 0x7F show as negative; a count of 2
            // followed by 3 and 7 gives "3,7".
            rt += _Data[copyIndex++] + ",";
        }
        // The trim only applies when a value was appended, because otherwise the string ends with
        // a pipe.
        if (rt.endsWith(",")) {
            rt = rt.substring(0, rt.length() - 1);
        }
        
        rt += "|";
        
        // 基带个数L2
        System.arraycopy(_Data, copyIndex, temp_Byte, 0, 2);
        short len2 = Helper_Byte.byte2Short(temp_Byte);
        copyIndex += 2;
        
        // 基带值
        for (int i = 0; i < len2; i++) {
            rt += _Data[copyIndex++] + ",";
        }
        if (rt.endsWith(",")) {
            rt = rt.substring(0, rt.length() - 1);
        }
        
        return rt;
    }
}
