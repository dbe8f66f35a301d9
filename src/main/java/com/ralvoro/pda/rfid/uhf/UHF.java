/*
 * Declares the UHF reader contract: connecting with a backup-power choice and a log callback,
 * stopping, EPC and 6B tag operations, and getters and setters for power, baseband, frequency, tag
 * filtering, sleep, serial, RS485, network, clock and client/server mode, plus a software update.
 * Nearly every command takes and returns strings. The one concrete method, GetReturnData, turns
 * such a returned string into its leading status code, which UHFConifg uses as its int result.
 */
package com.ralvoro.pda.rfid.uhf;

import com.ralvoro.pda.rfid.IAsynchronousMessage;

public abstract class UHF {

    public abstract boolean OpenConnect(boolean usingBackupPower, IAsynchronousMessage log);

    public abstract void CloseConnect();

    public abstract String Stop();

    public abstract String Read_EPC(String parameter);

    public abstract String WriteEPC(String parameter);

    public abstract String LockEPC(String parameter);

    public abstract String DestroyEPC(String parameter);


    public abstract String Get6B(String parameter);

    public abstract String Write6B(String parameter);


    public abstract String Lock6B(String parameter);

    public abstract String GetLock6B(String parameter);


    public abstract String GetPower();

    public abstract String SetPower(String parameter);

    public abstract String GetBaseBand();

    public abstract String SetBaseBand(String parameter);

    public abstract String GetReaderProperty();

    public abstract String GetFrequency();

    public abstract String SetFrequency(String parameter);

    public abstract String SetReaderWorkFrequency(String parameter);

    public abstract String GetReaderWorkFrequency();

    //1-重复过滤时长  2-RSSI过滤值
    public abstract String SetTagUpdateParam(String parameter);


    public abstract String GetTagUpdateParam();

    public abstract String SetReaderAutoSleepParam(String parameter);

    public abstract String GetReaderAutoSleepParam();

    public abstract String SetReaderRS485PortParam(String parameter);

    public abstract String GetReaderRS485PortParam();

    public abstract String SetReaderSerialPortParam(String parameter);

    public abstract String GetReaderSerialPortParam();

    public abstract String SetReaderMacParam(String parameter);

    public abstract String GetReaderMacParam();



    public abstract String SetReaderUTC(String parameter);

    public abstract String GetReaderUTC();

    public abstract String SetReaderServerOrClient(String parameter);

    public abstract String GetReaderServerOrClient();

    public abstract String SetRF(String parameter);

    public abstract String GetReaderBaseBandSoftVersion();

    public abstract String Set_0101_00(byte productOrParameter, byte state);

    public abstract String Get_0101_05();

    /**
     * 更新软件
     */
    public abstract boolean UpdateSoft(final String filePath);

    /**
     * 解析返回数据-返回单值
     *
     * @param returnData 返回的数据，分隔符|，第一段为状态码
     * @return 返回单一的数值，解析失败返回-1
     */
    public int GetReturnData(String returnData) {
        // Starts at -1, which is the value returned when parsing fails.
        int rt = -1;
        try {
            // split takes a regular expression, so the pipe must be escaped; an unescaped "|"
            // would split between every character.
            String[] strArr = returnData.split("\\|");
            // For "0|abc" the first segment "0" gives 0. A string without a pipe, such as "5",
            // gives 5. A null input, "" or "ok|1" throws, the exception is swallowed, and -1 is
            // returned.
            rt = Integer.parseInt(strArr[0]);
        } catch (Exception e) {
        }
        return rt;
    }
}
