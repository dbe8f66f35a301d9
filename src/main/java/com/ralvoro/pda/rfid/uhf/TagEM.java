package com.ralvoro.pda.rfid.uhf;

import com.ralvoro.pda.rfid.EPCModel;
import com.ralvoro.util.Helper.Helper_Protocol;
import com.ralvoro.util.Helper.Helper_String;

/**
 * Builds the parameter strings that UHF.Read_EPC takes for each read variant: plain, with access
 * password, filtered by EPC or TID, and adding TID or user data. Each method returns the reader's
 * result code.
 */
public class TagEM {
    UHF uhfReader=null;

    /**
     * The reader is stored as given. If it is null, every read method returns -1, because the
     * NullPointerException is caught there.
     */
    public TagEM(UHF reader){
        uhfReader=reader;
    }

    //region GetEPC
    /**
     * 得到UHF卡集合
     *
     * @param antNo 天线号
     * @param readType 读取类型
     * */
    public int GetEPC(int antNo, int readType) {
        // -1 comes back only when building or sending the request throws, for example on a null
        // argument. Otherwise the value from GetReturnData is passed through unchanged.
        int rt = -1;
        try {
            // The request has the shape "antenna|readType|" followed by "code,value" segments
            // joined by '&'. Every method in this class ends the string with the 8,01 segment.
            String readParam = antNo + "|" + readType + "|8,01";
            String rtStr = uhfReader.Read_EPC(readParam);
            rt = uhfReader.GetReturnData(rtStr);
        } catch (Exception ex) {

        }
        return rt;
    }
    /**
     * 得到UHF卡集合
     *
     * @param antNo 天线号
     * @param readType 读取类型
     * @param accessPassword 访问密码(16进制)
     * */
    public int GetEPC(int antNo, int readType, String accessPassword) {
        int rt = -1;
        try {
            // The password segment (code 5) goes in before 8,01. A null accessPassword makes trim
            // throw, so the method returns -1 without calling Read_EPC.
            String readParam = antNo + "|"+readType;
            //region 访问密码
            readParam += "|5," + accessPassword.trim();
            //endregion
            readParam += "&8,01";
            String rtStr = uhfReader.Read_EPC(readParam);
            rt = uhfReader.GetReturnData(rtStr);
        } catch (Exception ex) {
        }
        return rt;
    }
    /**
     * 得到UHF卡集合
     *
     * @param antNo 天线号
     * @param readType 读取类型
     * @param sEPC EPC号(16进制)
     * */
    public int GetEPC_MatchEPC(int antNo, int readType, String sEPC) {
        int rt = -1;
        try {
            String readParam = antNo + "|" + readType + "|";
            String matchParam = "";
            //region 匹配到EPC码
            matchParam += "01";//BANK(0:关闭,1:EPC,2:TID,3:USER)
            // The fixed start at bit 32 (0x20) is the first EPC word after the two leading words.
            // The match therefore compares from the beginning of the EPC.
            matchParam += "0020";//bit
            // The match length is sent in bits, 4 per hex character, so a 24-character EPC gives
            // 96 (0x60). Trimming happens before counting, so the length agrees with the data
            // appended next. The byte cast keeps only the low 8 bits, so 64 characters wrap to 0.
            matchParam += Helper_String.PrintHexString((byte)(sEPC.trim().length() * 4));//EPC字符长度
            matchParam += sEPC.trim();
            //endregion
            readParam += "1," + matchParam;
            readParam += "&8,01";
            String rtStr = uhfReader.Read_EPC(readParam);
            rt = uhfReader.GetReturnData(rtStr);
        } catch (Exception ex) {

        }
        return rt;
    }
    /**
     * 得到UHF卡集合
     *
     * @param antNo 天线号
     * @param readType 读取类型
     * @param sEPC EPC号(16进制)
     * @param matchWordStartIndex 匹配字启始索引(不需要考虑PC部分-即字索引从0开始)
     * */
    public int GetEPC_MatchEPC(int antNo, int readType, String sEPC, int matchWordStartIndex) {
        int rt = -1;
        try {
            String readParam = antNo + "|" + readType + "|";
            String matchParam = "";
            //region 匹配到EPC码
            matchParam += "01";//BANK(0:关闭,1:EPC,2:TID,3:USER)
            // This is the bit offset of the match in the EPC bank. The two words in front of the
            // EPC (CRC and PC in the Gen2 EPC bank) are skipped. So word index 0 gives bit 32, the
            // same 0x20 the fixed-offset overloads send, and index 3 gives bit 80.
            matchParam += Helper_Protocol.GetHexStringByUInt16((((matchWordStartIndex + 2) * 16)));//位
            matchParam += Helper_String.PrintHexString((byte)(sEPC.trim().length() * 4));//EPC字符长度
            matchParam += sEPC.trim();
            //endregion
            readParam +=  "1," + matchParam;
            readParam += "&8,01";
            String rtStr = uhfReader.Read_EPC(readParam);
            rt = uhfReader.GetReturnData(rtStr);
        } catch (Exception ex) {

        }
        return rt;
    }
    /**
     * 得到UHF卡集合
     *
     * @param antNo 天线号
     * @param readType 读取类型
     * @param sEPC EPC号(16进制)
     * @param matchWordStartIndex 匹配字启始索引(不需要考虑PC部分-即字索引从0开始)
     * @param accessPassword 访问密码(16进制)
     * */
    public int GetEPC_MatchEPC(int antNo, int readType, String sEPC, int matchWordStartIndex, String accessPassword) {
        int rt = -1;
        try {
            String readParam = antNo + "|" + readType + "|";
            String matchParam = "";
            //region 匹配到EPC码
            matchParam += "01";//BANK(0:关闭,1:EPC,2:TID,3:USER)
            // Same EPC offset rule: (index + 2) * 16, so index 0 gives bit 32.
            matchParam += Helper_Protocol.GetHexStringByUInt16((((matchWordStartIndex + 2) * 16)));//位
            matchParam += Helper_String.PrintHexString((byte)(sEPC.trim().length() * 4));//EPC字符长度
            matchParam += sEPC.trim();
            //endregion
            readParam +=  "1," + matchParam;
            //region 访问密码
            readParam += "&5," + accessPassword.trim();
            //endregion
            readParam += "&8,01";
            String rtStr = uhfReader.Read_EPC(readParam);
            rt = uhfReader.GetReturnData(rtStr);
        } catch (Exception ex) {

        }
        return rt;
    }

    /**
     * 得到UHF卡集合
     *
     * @param antNo   天线号
     * @param readType 读取类型
     * @param sTID    TID号(16进制)
     */
    public int GetEPC_MatchTID(int antNo, int readType, String sTID) {
        int rt = -1;
        try {
            String readParam = antNo + "|" + readType + "|";
            String matchParam = "";
            //region 匹配到TID码
            matchParam += "02";//BANK(0:关闭,1:EPC,2:TID,3:USER)
            // The TID match without an index always starts at bit 0 of the TID bank.
            matchParam += "0000";//bit
            // The TID length is likewise 4 bits per trimmed hex character, so 24 characters give
            // 96. The byte cast wraps 64 or more characters.
            matchParam += Helper_String.PrintHexString((byte) (sTID.trim().length() * 4));//TID字符长度
            matchParam += sTID.trim();
            //endregion
            readParam += "1," + matchParam;
            readParam += "&8,01";
            String rtStr = uhfReader.Read_EPC(readParam);
            rt = uhfReader.GetReturnData(rtStr);
        } catch (Exception ex) {

        }
        return rt;
    }

    /**
     * 得到UHF卡集合
     *
     * @param antNo               天线号
     * @param readType            读取类型
     * @param sTID                TID号(16进制)
     * @param matchWordStartIndex 匹配字启始索引(从0开始)
     */
    public int GetEPC_MatchTID(int antNo, int readType, String sTID, int matchWordStartIndex) {
        int rt = -1;
        try {
            String readParam = antNo + "|" + readType + "|";
            String matchParam = "";
            //region 匹配到TID码
            matchParam += "02";//BANK(0:关闭,1:EPC,2:TID,3:USER)
            // The TID offset moves 16 bits, one word, per index step and skips no leading words,
            // unlike the EPC match. Index 1 starts at bit 16 and index 2 at bit 32.
            matchParam += Helper_Protocol.GetHexStringByUInt16((matchWordStartIndex * 16));//位
            matchParam += Helper_String.PrintHexString((byte) (sTID.trim().length() * 4));//TID字符长度
            matchParam += sTID.trim();
            //endregion
            readParam += "1," + matchParam;
            readParam += "&8,01";
            String rtStr = uhfReader.Read_EPC(readParam);
            rt = uhfReader.GetReturnData(rtStr);
        } catch (Exception ex) {

        }
        return rt;
    }

    /**
     * 得到UHF卡集合
     *
     * @param antNo               天线号
     * @param readType            读取类型
     * @param sTID                匹配TID号(16进制)
     * @param matchWordStartIndex 匹配字启始索引(从0开始)
     * @param accessPassword      访问密码(16进制)
     */
    public int GetEPC_MatchTID(int antNo, int readType, String sTID, int matchWordStartIndex, String accessPassword) {
        int rt = -1;
        try {
            String readParam = antNo + "|" + readType + "|";
            String matchParam = "";
            //region 匹配到TID码
            matchParam += "02";//BANK(0:关闭,1:EPC,2:TID,3:USER)
            // Same TID offset rule: index * 16, so index 1 gives bit 16.
            matchParam += Helper_Protocol.GetHexStringByUInt16((matchWordStartIndex * 16));//位
            matchParam += Helper_String.PrintHexString((byte) (sTID.trim().length() * 4));//TID字符长度
            matchParam += sTID.trim();
            //endregion
            readParam += "1," + matchParam;
            //region 访问密码
            readParam += "&5," + accessPassword.trim();
            //endregion
            readParam += "&8,01";
            String rtStr = uhfReader.Read_EPC(readParam);
            rt = uhfReader.GetReturnData(rtStr);
        } catch (Exception ex) {

        }
        return rt;
    }

    /**
     * 得到UHF卡集合
     *
     * @param antNo 天线号
     * @param readType 读取类型
     * */
    public int GetEPC_TID(int antNo, int readType) {
        int rt = -1;
        try {
            String readParam = antNo + "|" + readType;
            // Every GetEPC_TID* method puts the 2,0006 segment first, ahead of any user-data,
            // match or password segment.
            readParam += "|2,0006";
            readParam += "&8,01";
            String rtStr = uhfReader.Read_EPC(readParam);
            rt = uhfReader.GetReturnData(rtStr);
        } catch (Exception ex) {

        }
        return rt;
    }

    /**
     * 得到UHF卡集合
     *
     * @param antNo   天线号
     * @param readType 读取类型
     * @param sEPC    EPC号(16进制)
     */
    public int GetEPC_TID_MatchEPC(int antNo, int readType, String sEPC) {
        int rt = -1;
        try {
            String readParam = antNo + "|" + readType;
            readParam += "|2,0006&";
            String matchParam = "";
            //region 匹配到EPC码
            matchParam += "01";//BANK(0:关闭,1:EPC,2:TID,3:USER)
            // Fixed start at bit 32 (0x20), the first EPC word, as in GetEPC_MatchEPC.
            matchParam += "0020";//bit
            matchParam += Helper_String.PrintHexString((byte) (sEPC.trim().length() * 4));//EPC字符长度
            matchParam += sEPC.trim();
            //endregion
            readParam += "1," + matchParam;
            readParam += "&8,01";
            String rtStr = uhfReader.Read_EPC(readParam);
            rt = uhfReader.GetReturnData(rtStr);
        } catch (Exception ex) {

        }
        return rt;
    }

    /**
     * 得到UHF卡集合
     *
     * @param antNo               天线号
     * @param readType            读取类型
     * @param sEPC                匹配EPC号(16进制)
     * @param matchWordStartIndex 匹配字启始索引(从0开始)
     */
    public int GetEPC_TID_MatchEPC(int antNo, int readType, String sEPC, int matchWordStartIndex) {
        int rt = -1;
        try {
            String readParam = antNo + "|" + readType;
            readParam += "|2,0006&";
            String matchParam = "";
            //region 匹配到EPC码
            matchParam += "01";//BANK(0:关闭,1:EPC,2:TID,3:USER)
            // Same EPC offset rule: (index + 2) * 16, so index 0 gives bit 32.
            matchParam += Helper_Protocol.GetHexStringByUInt16((((matchWordStartIndex + 2) * 16)));//位
            matchParam += Helper_String.PrintHexString((byte) (sEPC.trim().length() * 4));//EPC字符长度
            matchParam += sEPC.trim();
            //endregion
            readParam += "1," + matchParam;
            readParam += "&8,01";
            String rtStr = uhfReader.Read_EPC(readParam);
            rt = uhfReader.GetReturnData(rtStr);
        } catch (Exception ex) {

        }
        return rt;
    }

    /**
     * 得到UHF卡集合
     *
     * @param antNo               天线号
     * @param readType            读取类型
     * @param sEPC                匹配EPC号(16进制)
     * @param matchWordStartIndex 匹配字启始索引(从0开始)
     * @param accessPassword      访问密码(16进制)
     */
    public int GetEPC_TID_MatchEPC(int antNo, int readType, String sEPC, int matchWordStartIndex, String accessPassword) {
        int rt = -1;
        try {
            String readParam = antNo + "|" + readType;
            readParam += "|2,0006&";
            String matchParam = "";
            //region 匹配到EPC码
            matchParam += "01";//BANK(0:关闭,1:EPC,2:TID,3:USER)
            // Same EPC offset rule: (index + 2) * 16, so index 0 gives bit 32.
            matchParam += Helper_Protocol.GetHexStringByUInt16((((matchWordStartIndex + 2) * 16)));//位
            matchParam += Helper_String.PrintHexString((byte) (sEPC.trim().length() * 4));//EPC字符长度
            matchParam += sEPC.trim();
            //endregion
            readParam += "1," + matchParam;
            //region 访问密码
            readParam += "&5," + accessPassword.trim();
            //endregion
            readParam += "&8,01";
            String rtStr = uhfReader.Read_EPC(readParam);
            rt = uhfReader.GetReturnData(rtStr);
        } catch (Exception ex) {

        }
        return rt;
    }

    /**
     * 得到UHF卡集合
     *
     * @param antNo   天线号
     * @param readType 读取类型
     * @param sTID    TID号(16进制)
     */
    public int GetEPC_TID_MatchTID(int antNo, int readType, String sTID) {
        int rt = -1;
        try {
            String readParam = antNo + "|" + readType;
            readParam += "|2,0006&";
            String matchParam = "";
            //region 匹配到TID码
            matchParam += "02";//BANK(0:关闭,1:EPC,2:TID,3:USER)
            // TID match fixed at bit 0, as in GetEPC_MatchTID.
            matchParam += "0000";//bit
            matchParam += Helper_String.PrintHexString((byte) (sTID.trim().length() * 4));//TID字符长度
            matchParam += sTID.trim();
            //endregion
            readParam += "1," + matchParam;
            readParam += "&8,01";
            String rtStr = uhfReader.Read_EPC(readParam);
            rt = uhfReader.GetReturnData(rtStr);
        } catch (Exception ex) {

        }
        return rt;
    }

    /**
     * 得到UHF卡集合
     *
     * @param antNo               天线号
     * @param readType            读取类型
     * @param sTID                匹配TID号(16进制)
     * @param matchWordStartIndex 匹配字启始索引(从0开始)
     */
    public int GetEPC_TID_MatchTID(int antNo, int readType, String sTID, int matchWordStartIndex) {
        int rt = -1;
        try {
            String readParam = antNo + "|" + readType;
            readParam += "|2,0006&";
            String matchParam = "";
            //region 匹配到TID码
            matchParam += "02";//BANK(0:关闭,1:EPC,2:TID,3:USER)
            // Same TID offset rule: index * 16, so index 1 gives bit 16.
            matchParam += Helper_Protocol.GetHexStringByUInt16((matchWordStartIndex * 16));//位
            matchParam += Helper_String.PrintHexString((byte) (sTID.trim().length() * 4));//TID字符长度
            matchParam += sTID.trim();
            //endregion
            readParam += "1," + matchParam;
            readParam += "&8,01";
            String rtStr = uhfReader.Read_EPC(readParam);
            rt = uhfReader.GetReturnData(rtStr);
        } catch (Exception ex) {

        }
        return rt;
    }

    /**
     * 得到UHF卡集合
     *
     * @param antNo               天线号
     * @param readType            读取类型
     * @param sTID                匹配TID号(16进制)
     * @param matchWordStartIndex 匹配字启始索引(从0开始)
     * @param accessPassword      访问密码(16进制)
     */
    public int GetEPC_TID_MatchTID(int antNo, int readType, String sTID, int matchWordStartIndex, String accessPassword) {
        int rt = -1;
        try {
            String readParam = antNo + "|" + readType;
            readParam += "|2,0006&";
            String matchParam = "";
            //region 匹配到TID码
            matchParam += "02";//BANK(0:关闭,1:EPC,2:TID,3:USER)
            // Same TID offset rule: index * 16, so index 1 gives bit 16.
            matchParam += Helper_Protocol.GetHexStringByUInt16((matchWordStartIndex * 16));//位
            matchParam += Helper_String.PrintHexString((byte) (sTID.trim().length() * 4));//TID字符长度
            matchParam += sTID.trim();
            //endregion
            readParam += "1," + matchParam;
            //region 访问密码
            readParam += "&5," + accessPassword.trim();
            //endregion
            readParam += "&8,01";
            String rtStr = uhfReader.Read_EPC(readParam);
            rt = uhfReader.GetReturnData(rtStr);
        } catch (Exception ex) {

        }
        return rt;
    }

    /**
     * 得到UHF卡集合
     *
     * @param antNo     天线号
     * @param readType  读取类型
     * @param readStart 读取起始位置(字)
     * @param readLen   读取字长度
     */

    public int GetEPC_TID_UserData(int antNo, int readType, int readStart, int readLen) {
        int rt = -1;
        try {
            // The user-data segment is the start word as a 16-bit field followed by readLen as one
            // byte. The byte cast keeps only the low 8 bits, so a readLen of 256 is sent as 0.
            String readParam = antNo + "|" + readType;
            readParam += "|2,0006&";
            //region 读取UserData数据
            readParam += "3," + Helper_Protocol.GetHexStringByUInt16(readStart) + Helper_String.PrintHexString((byte) readLen);
            //endregion
            readParam += "&8,01";
            String rtStr = uhfReader.Read_EPC(readParam);
            rt = uhfReader.GetReturnData(rtStr);
        } catch (Exception ex) {

        }
        return rt;
    }

    /**
     * 得到UHF卡集合
     *
     * @param antNo     天线号
     * @param readType  读取类型
     * @param readStart 读取起始位置(字)
     * @param readLen   读取字长度
     * @param sEPC      匹配EPC
     */
    public int GetEPC_TID_UserData_MatchEPC(int antNo, int readType, int readStart, int readLen, String sEPC) {
        int rt = -1;
        try {
            String readParam = antNo + "|" + readType;
            readParam += "|2,0006&";
            //region 读取UserData数据
            readParam += "3," + Helper_Protocol.GetHexStringByUInt16(readStart) + Helper_String.PrintHexString((byte) readLen) + "&";
            //endregion

            String matchParam = "";
            //region 匹配到EPC码
            matchParam += "01";//BANK(0:关闭,1:EPC,2:TID,3:USER)
            // Fixed start at bit 32 (0x20), the first EPC word, as in GetEPC_MatchEPC.
            matchParam += "0020";//bit
            matchParam += Helper_String.PrintHexString((byte) (sEPC.trim().length() * 4));//EPC字符长度
            matchParam += sEPC.trim();
            //endregion
            readParam += "1," + matchParam;
            readParam += "&8,01";
            String rtStr = uhfReader.Read_EPC(readParam);
            rt = uhfReader.GetReturnData(rtStr);
        } catch (Exception ex) {

        }
        return rt;
    }

    /**
     * 得到UHF卡集合
     *
     * @param antNo               天线号
     * @param readType            读取类型
     * @param readStart           读取起始位置(字)
     * @param readLen             读取字长度
     * @param sEPC                匹配EPC(16进制)
     * @param matchWordStartIndex 匹配字启始索引(从0开始)
     */
    public int GetEPC_TID_UserData_MatchEPC(int antNo, int readType, int readStart, int readLen, String sEPC, int matchWordStartIndex) {
        int rt = -1;
        try {
            String readParam = antNo + "|" + readType;
            readParam += "|2,0006&";
            //region 读取UserData数据
            readParam += "3," + Helper_Protocol.GetHexStringByUInt16(readStart) + Helper_String.PrintHexString((byte) readLen) + "&";
            //endregion

            String matchParam = "";
            //region 匹配到EPC码
            matchParam += "01";//BANK(0:关闭,1:EPC,2:TID,3:USER)
            // Same EPC offset rule: (index + 2) * 16, so index 0 gives bit 32.
            matchParam += Helper_Protocol.GetHexStringByUInt16((((matchWordStartIndex + 2) * 16)));//位
            matchParam += Helper_String.PrintHexString((byte) (sEPC.trim().length() * 4));//EPC字符长度
            matchParam += sEPC.trim();
            //endregion
            readParam += "1," + matchParam;
            readParam += "&8,01";
            String rtStr = uhfReader.Read_EPC(readParam);
            rt = uhfReader.GetReturnData(rtStr);
        } catch (Exception ex) {

        }
        return rt;
    }

    /**
     * 得到UHF卡集合
     *
     * @param antNo               天线号
     * @param readType            读取类型
     * @param readStart           读取起始位置(字)
     * @param readLen             读取字长度
     * @param sEPC                匹配EPC(16进制)
     * @param matchWordStartIndex 匹配字启始索引(从0开始)
     * @param accessPassword      访问密码(16进制)
     */
    public int GetEPC_TID_UserData_MatchEPC(int antNo, int readType, int readStart, int readLen, String sEPC, int matchWordStartIndex, String accessPassword) {
        int rt = -1;
        try {
            String readParam = antNo + "|" + readType;
            readParam += "|2,0006&";
            //region 读取UserData数据
            readParam += "3," + Helper_Protocol.GetHexStringByUInt16(readStart) + Helper_String.PrintHexString((byte) readLen) + "&";
            //endregion

            String matchParam = "";
            //region 匹配到EPC码
            matchParam += "01";//BANK(0:关闭,1:EPC,2:TID,3:USER)
            // Same EPC offset rule: (index + 2) * 16, so index 0 gives bit 32.
            matchParam += Helper_Protocol.GetHexStringByUInt16((((matchWordStartIndex + 2) * 16)));//位
            matchParam += Helper_String.PrintHexString((byte) (sEPC.trim().length() * 4));//EPC字符长度
            matchParam += sEPC.trim();
            //endregion
            readParam += "1," + matchParam;
            //region 访问密码
            readParam += "&5," + accessPassword.trim();
            //endregion
            readParam += "&8,01";
            String rtStr = uhfReader.Read_EPC(readParam);
            rt = uhfReader.GetReturnData(rtStr);
        } catch (Exception ex) {

        }
        return rt;
    }

    /**
     * 得到UHF卡集合
     *
     * @param antNo     天线号
     * @param readType  读取类型
     * @param readStart 读取起始位置(字)
     * @param readLen   读取字长度
     * @param sTID      匹配TID(16进制)
     */
    public int GetEPC_TID_UserData_MatchTID(int antNo, int readType, int readStart, int readLen, String sTID) {
        int rt = -1;
        try {
            String readParam = antNo + "|" + readType;
            readParam += "|2,0006&";
            //region 读取UserData数据
            readParam += "3," + Helper_Protocol.GetHexStringByUInt16(readStart) + Helper_String.PrintHexString((byte) readLen) + "&";
            //endregion

            String matchParam = "";
            //region 匹配到TID码
            matchParam += "02";//BANK(0:关闭,1:EPC,2:TID,3:USER)
            // TID match fixed at bit 0, as in GetEPC_MatchTID.
            matchParam += "0000";//bit
            matchParam += Helper_String.PrintHexString((byte) (sTID.trim().length() * 4));//TID字符长度
            matchParam += sTID.trim();
            //endregion
            readParam += "1," + matchParam;
            readParam += "&8,01";
            String rtStr = uhfReader.Read_EPC(readParam);
            rt = uhfReader.GetReturnData(rtStr);
        } catch (Exception ex) {

        }
        return rt;
    }

    /**
     * 得到UHF卡集合
     *
     * @param antNo               天线号
     * @param readType            读取类型
     * @param readStart           读取起始位置(字)
     * @param readLen             读取字长度
     * @param sTID                匹配TID(16进制)
     * @param matchWordStartIndex 匹配字启始索引(从0开始)
     */
    public int GetEPC_TID_UserData_MatchTID(int antNo, int readType, int readStart, int readLen, String sTID, int matchWordStartIndex) {
        int rt = -1;
        try {
            String readParam = antNo + "|" + readType;
            readParam += "|2,0006&";
            //region 读取UserData数据
            readParam += "3," + Helper_Protocol.GetHexStringByUInt16(readStart) + Helper_String.PrintHexString((byte) readLen) + "&";
            //endregion

            String matchParam = "";
            //region 匹配到TID码
            matchParam += "02";//BANK(0:关闭,1:EPC,2:TID,3:USER)
            // Same TID offset rule: index * 16, so index 1 gives bit 16.
            matchParam += Helper_Protocol.GetHexStringByUInt16((matchWordStartIndex * 16));//位
            matchParam += Helper_String.PrintHexString((byte) (sTID.trim().length() * 4));//TID字符长度
            matchParam += sTID.trim();
            //endregion
            readParam += "1," + matchParam;
            readParam += "&8,01";
            String rtStr = uhfReader.Read_EPC(readParam);
            rt = uhfReader.GetReturnData(rtStr);
        } catch (Exception ex) {

        }
        return rt;
    }

    /**
     * 得到UHF卡集合
     *
     * @param antNo               天线号
     * @param readType            读取类型
     * @param readStart           读取起始位置(字)
     * @param readLen             读取字长度
     * @param sTID                匹配TID(16进制)
     * @param matchWordStartIndex 匹配字启始索引(从0开始)
     * @param accessPassword      访问密码(16进制)
     */
    public int GetEPC_TID_UserData_MatchTID(int antNo, int readType, int readStart, int readLen, String sTID, int matchWordStartIndex, String accessPassword) {
        int rt = -1;
        try {
            String readParam = antNo + "|" + readType;
            readParam += "|2,0006&";
            //region 读取UserData数据
            readParam += "3," + Helper_Protocol.GetHexStringByUInt16(readStart) + Helper_String.PrintHexString((byte) readLen) + "&";
            //endregion

            String matchParam = "";
            //region 匹配到TID码
            matchParam += "02";//BANK(0:关闭,1:EPC,2:TID,3:USER)
            // Same TID offset rule: index * 16, so index 1 gives bit 16.
            matchParam += Helper_Protocol.GetHexStringByUInt16((matchWordStartIndex * 16));//位
            matchParam += Helper_String.PrintHexString((byte) (sTID.trim().length() * 4));//TID字符长度
            matchParam += sTID.trim();
            //endregion
            readParam += "1," + matchParam;
            //region 访问密码
            readParam += "&5," + accessPassword.trim();
            //endregion
            readParam += "&8,01";
            String rtStr = uhfReader.Read_EPC(readParam);
            rt = uhfReader.GetReturnData(rtStr);
        } catch (Exception ex) {

        }
        return rt;
    }



    /**
     * 转换温度值
     *
     * @param model 温度模型
     */
    public float ConvetTemp(EPCModel model) {
        float rt = 0.0f;
        // _SensorData must decode to at least two bytes. Unlike the read methods, this one has no
        // try block, so a shorter array or a null model throws to the caller.
        byte[] sensor = Helper_String.hexStringToBytes(model._SensorData);
        // The 0xff mask reads the byte as 0 to 255 before widening. Without it, values from 0x80
        // up would already be negative, whatever bit 0 of sensor[0] says.
        short temp = (short) (sensor[1] & 0xff);
        if ((sensor[0] & 0x1) == 1) {//如果bit0等于1，说明是负数
            // Only bit 0 of the first byte carries the sign. OR-ing 0xff00 sign-extends the low
            // byte into a negative 16-bit value. For example, bytes 01 F6 give 0xFFF6, which is
            // -10.
            temp |= 0xff00;
        }
        // Each step is worth 0.25. So -10 becomes -2.5, and bytes 00 64 (100) become 25.0.
        rt = (float) (temp * 0.25);
        return rt;
    }
    //endregion




}
