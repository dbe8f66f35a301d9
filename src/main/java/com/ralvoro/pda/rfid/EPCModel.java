/*
 * Decodes one tag report payload into public string and number fields, turning byte runs into hex
 * text. The constructor picks the 6C or 6B layout, and each layout reads fixed leading fields and
 * then a short run of optional fields, each introduced by a type byte. A parsing failure is caught
 * and logged, so an object may hold only the fields read before the failure, with the rest at
 * their defaults.
 */
package com.ralvoro.pda.rfid;

import android.util.Log;

import com.ralvoro.util.Helper.Helper_Protocol;
import com.ralvoro.util.Helper.Helper_String;

public class EPCModel {

    public String _PC=null;
    public String _EPC = null;//EPC号
    public String _TagType="6C";//标签类型
    public int _ANT_NUM = 0;//天线号
    public long _ANT1_COUNT=0;//天线1标签读取次数
    public long _ANT2_COUNT=0;//天线2标签读取次数
    public long _ANT3_COUNT=0;//天线3标签读取次数
    public long _ANT4_COUNT=0;//天线4标签读取次数
    /**
     * Starts at 1, and neither parser updates it.
     */
    public long _TotalCount=1; //总的读取次数（所有天线加起来的总次数）
    public byte _RSSI=0; //RSSI信号强度
    public byte _Result=0;//读写操作结果
    public String _TID ="";//TID
    public String _UserData="";//用户数据;
    public String _TagetData="";//保留数据
    public String _SensorData="";

    /**
     * A tagType of 0 parses the 6C layout. Any other value parses the 6B layout.
     */
    public EPCModel(byte[] param,int tagType){
        if(tagType==0) {
            this.Init6C(param);
        }
        else{
            this.Init6B(param);
        }
    }

    /**
     * Layout: a two-byte EPC length, the EPC, a two-byte PC, one antenna byte, then optional
     * fields. For example, a length of 12 puts the EPC in bytes 2–13, the PC in 14–15, the antenna
     * in 16, and the first type byte at 17.
     */
    private void Init6C(byte[] param){
        try {
            int copyIndex=0;
            int dataLen=0;
            dataLen=Helper_Protocol.U16BytesToInt(param,copyIndex);
            copyIndex=copyIndex+2;
            byte[] b_EPC=new byte[dataLen];
            System.arraycopy(param,copyIndex,b_EPC, 0, b_EPC.length);
            this._EPC=Helper_String.PrintHexString(b_EPC);
            copyIndex=copyIndex+b_EPC.length;

            byte[] b_PC=new byte[2];
            System.arraycopy(param,copyIndex,b_PC, 0, 2);
            this._PC=Helper_String.PrintHexString(b_PC);
            copyIndex=copyIndex+2;

            this._ANT_NUM=param[copyIndex];
            copyIndex=copyIndex+1;

            // At most five optional fields are read, and stopping at the end of the array handles
            // payloads that carry fewer. A type byte not matched below leaves copyIndex unchanged,
            // so the remaining passes see the same byte and parse nothing more.
            for (int iMax=0;iMax<5 ;iMax++)
            {
                if (copyIndex>=param.length)
                    break;

                if (param[copyIndex]==0x01)
                {
                    //RSSI
                    copyIndex = copyIndex + 1;
                    this._RSSI = param[copyIndex];
                    copyIndex = copyIndex+1;
                }
                else if (param[copyIndex]==0x02)
                {
                    //读写结果
                    copyIndex = copyIndex + 1;
                    this._Result = param[copyIndex];
                    // A non-zero result ends parsing, so any TID, user, reserved or sensor data
                    // after it keeps its default.
                    if (this._Result != 0x00)
                        return;
                    copyIndex = copyIndex+1;
                }
                else if (param[copyIndex]==0x03)
                {
                    //TID
                    copyIndex = copyIndex + 1;
                    // TID, user and reserved data share one shape: a two-byte length followed by
                    // that many bytes, stored as hex.
                    int tid_Len=Helper_Protocol.U16BytesToInt(param,copyIndex);
                    copyIndex=copyIndex+2;

                    byte[] b_TID=new byte[tid_Len];
                    System.arraycopy(param,copyIndex,b_TID, 0, b_TID.length);
                    this._TID =Helper_String.PrintHexString(b_TID);

                    copyIndex=copyIndex+b_TID.length;
                }
                else if (param[copyIndex]==0x04)
                {
                    //用户数据
                    copyIndex = copyIndex + 1;
                    int userData_Len=Helper_Protocol.U16BytesToInt(param,copyIndex);
                    copyIndex=copyIndex+2;

                    byte[] b_UserData=new byte[userData_Len];
                    System.arraycopy(param,copyIndex,b_UserData, 0, b_UserData.length);
                    this._UserData=Helper_String.PrintHexString(b_UserData);

                    copyIndex=copyIndex+b_UserData.length;
                }
                else if (param[copyIndex]==0x05)
                {
                    copyIndex = copyIndex + 1;
                    //保留数据
                    int retain_Len=Helper_Protocol.U16BytesToInt(param,copyIndex);
                    copyIndex=copyIndex+2;

                    byte[] b_Retain=new byte[retain_Len];
                    System.arraycopy(param,copyIndex,b_Retain, 0, b_Retain.length);
                    this._TagetData=Helper_String.PrintHexString(b_Retain);

                    copyIndex=copyIndex+b_Retain.length;
                }

                else if (param[copyIndex]==0x0B)
                {
                    // Sensor data has no length prefix; a fixed 8 bytes follow the type byte.
                    copyIndex = copyIndex + 1;

                    this._SensorData=Helper_String.Bytes2String(param,copyIndex,8);
                    copyIndex=copyIndex+8;
                }
            }
        }
        catch (Exception ex)
        {
            // Catches truncated or inconsistent payloads, such as a length field larger than the
            // bytes left, which make arraycopy throw.
            Log.d("6c", "Analytic 6C tag exception!"+ex.getMessage());
        }

    }

    /**
     * Layout: an 8-byte TID, one antenna byte, then up to three optional fields. Here type 0x03 is
     * user data, while in the 6C layout 0x03 is the TID.
     */
    private void Init6B(byte[] param)
    {
        try
        {
            this._TagType = "6B";
            int copyIndex=0;

            byte[] b_TID=new byte[8];
            System.arraycopy(param,copyIndex,b_TID, 0, 8);
            this._TID =Helper_String.PrintHexString(b_TID);
            copyIndex=copyIndex+8;

            this._ANT_NUM=param[copyIndex];
            copyIndex=copyIndex+1;

            for (int iMax=0;iMax<3 ;iMax++)
            {
                if (copyIndex >= param.length)
                    break;

                if (param[copyIndex]==0x01)
                {
                    //RSSI
                    copyIndex = copyIndex + 1;
                    this._RSSI = param[copyIndex];
                    copyIndex = copyIndex+1;
                }
                else if (param[copyIndex]==0x02)
                {
                    //读写结果
                    copyIndex = copyIndex + 1;
                    this._Result = param[copyIndex];
                    if (this._Result != 0x00)
                        return;
                    copyIndex = copyIndex+1;
                }
                else if (param[copyIndex]==0x03)
                {
                    //用户数据
                    copyIndex = copyIndex + 1;
                    int userData_Len=Helper_Protocol.U16BytesToInt(param,copyIndex);
                    copyIndex=copyIndex+2;

                    byte[] b_UserData=new byte[userData_Len];
                    System.arraycopy(param,copyIndex,b_UserData, 0, b_UserData.length);
                    this._UserData=Helper_String.PrintHexString(b_UserData);

                    copyIndex=copyIndex+b_UserData.length;
                }

            }
        }
        catch (Exception ex) {
            Log.d( "6B", "Analytic 6B tag exception!"+ex.getMessage());
        }

    }

    @Override
    public String toString() {
        return "";
    }
}
