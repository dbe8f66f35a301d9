/*
 * Drives a UHF RFID reader module over a serial port. OpenConnect switches on a power rail through
 * Adapt's power manager and opens a Serial_Everay connection. Most other methods build one
 * protocol frame, send it with SendSingleFrame, wait for a reply of the same frame class with
 * WaitResponse, and return that reply's GetReturnData or a default string. Stop, Read_EPC and
 * Get6B only send. All methods share serialConn, which must be opened before the frame methods are
 * used. Set_0101_00 saves the current antenna power and lowers it before an inventory, and
 * Get_0101_05 later writes the saved value back. UpdateSoft streams a firmware file in 256-byte
 * blocks between a start frame and an end frame.
 */
package com.ralvoro.pda.rfid.uhf.cl06dx;

import android.util.Log;

import com.ralvoro.pda.rfid.IAsynchronousMessage;
import com.ralvoro.pda.rfid.cl06x.connect.Serial_Everay;
import com.ralvoro.pda.rfid.cl06x.protocol.Frame_0001_01;
import com.ralvoro.pda.rfid.cl06x.protocol.Frame_0001_02;
import com.ralvoro.pda.rfid.cl06x.protocol.Frame_0001_03;
import com.ralvoro.pda.rfid.cl06x.protocol.Frame_0001_06;
import com.ralvoro.pda.rfid.cl06x.protocol.Frame_0001_07;
import com.ralvoro.pda.rfid.cl06x.protocol.Frame_0001_08;
import com.ralvoro.pda.rfid.cl06x.protocol.Frame_0001_10;
import com.ralvoro.pda.rfid.cl06x.protocol.Frame_0001_11;
import com.ralvoro.pda.rfid.cl06x.protocol.Frame_0001_13;
import com.ralvoro.pda.rfid.cl06x.protocol.Frame_0001_14;
import com.ralvoro.pda.rfid.cl06x.protocol.Frame_0001_15;
import com.ralvoro.pda.rfid.cl06x.protocol.Frame_0001_16;
import com.ralvoro.pda.rfid.cl06x.protocol.Frame_0010_00;
import com.ralvoro.pda.rfid.cl06x.protocol.Frame_0010_01;
import com.ralvoro.pda.rfid.cl06x.protocol.Frame_0010_02;
import com.ralvoro.pda.rfid.cl06x.protocol.Frame_0010_03;
import com.ralvoro.pda.rfid.cl06x.protocol.Frame_0010_04;
import com.ralvoro.pda.rfid.cl06x.protocol.Frame_0010_05;
import com.ralvoro.pda.rfid.cl06x.protocol.Frame_0010_06;
import com.ralvoro.pda.rfid.cl06x.protocol.Frame_0010_09;
import com.ralvoro.pda.rfid.cl06x.protocol.Frame_0010_0A;
import com.ralvoro.pda.rfid.cl06x.protocol.Frame_0010_0B;
import com.ralvoro.pda.rfid.cl06x.protocol.Frame_0010_0C;
import com.ralvoro.pda.rfid.cl06x.protocol.Frame_0010_0D;
import com.ralvoro.pda.rfid.cl06x.protocol.Frame_0010_0E;
import com.ralvoro.pda.rfid.cl06x.protocol.Frame_0010_10;
import com.ralvoro.pda.rfid.cl06x.protocol.Frame_0010_11;
import com.ralvoro.pda.rfid.cl06x.protocol.Frame_0010_12;
import com.ralvoro.pda.rfid.cl06x.protocol.Frame_0010_13;
import com.ralvoro.pda.rfid.cl06x.protocol.Frame_0010_40;
import com.ralvoro.pda.rfid.cl06x.protocol.Frame_0010_41;
import com.ralvoro.pda.rfid.cl06x.protocol.Frame_0010_42;
import com.ralvoro.pda.rfid.cl06x.protocol.Frame_0010_43;
import com.ralvoro.pda.rfid.cl06x.protocol.Frame_0010_FF;
import com.ralvoro.pda.rfid.cl06x.protocol.Frame_0100_01;
import com.ralvoro.pda.rfid.cl06x.protocol.Frame_0101_00;
import com.ralvoro.pda.rfid.cl06x.protocol.Frame_0101_05;
import com.ralvoro.pda.rfid.uhf.UHF;
import com.ralvoro.port.Adapt;

import java.io.FileInputStream;

/**
 * Implements the UHF operations for this reader. The connection lives in serialConn, and antNum
 * and currentPower carry power state from an inventory start to its end.
 */
public class CL06DX extends UHF {

    /**
     * Log tag used by the connection and power methods; the upgrade code logs under "Debug"
     * instead.
     */
    private final String tag = "CL06DX";

    /**
     * Default result for the configuration getters and setters and the inventory methods when no
     * reply arrives. The tag write, lock and destroy methods default to an empty string instead,
     * so the two groups report a missing reply differently.
     */
    private final String _GetError = "Failed to get!";
    /**
     * Null until OpenConnect creates it, and set back to null by CloseConnect. Only Stop and
     * Read_EPC check it for null; every other frame method uses it directly, so they throw
     * NullPointerException if called before a successful OpenConnect.
     */
    public Serial_Everay serialConn = null;


    /**
     * 打开连接，当前针对串口
     * 如果可以Open，就Open一下，并且返回true，否则直接返回false。
     */
    @Override
    public boolean OpenConnect(boolean usingBackupPower, IAsynchronousMessage log) {
        // Holds first the power-enable result and then the port-open result; only the second
        // decides the outcome below.
        boolean rt = false;
        try {
            // Selects which power rail to enable: "UHF" normally, or "BackupPower" when the caller
            // asks for the backup supply.
            String strDevice = "UHF";
            if (usingBackupPower) {
                strDevice = "BackupPower";
            }
            // If the rail fails to enable or throws, the method returns false before any serial
            // port is touched, so no connection exists.
            rt = Adapt.getPowermanagerInstance().enable(strDevice);
            if (!rt) {
                Log.e(tag, "Opend power faild! : " + strDevice);
                return false;
            }
        } catch (Exception ex) {
            Log.e(tag, "Open power exception: " + ex);
            return false;
        }
        //再打开连接
        try {
            // A connection left from an earlier call is closed and dropped first, so a repeated
            // OpenConnect never holds two open ports.
            if (serialConn != null) {
                serialConn.CloseConnect();
                serialConn = null;
            }
            serialConn = new Serial_Everay("UHF");
            // The caller's asynchronous message sink is handed to the connection before the port
            // is opened.
            serialConn.myLog = log;
            rt = serialConn.OpenConnect();
        } catch (Exception ex) {
            Log.e(tag, "Open Connet Exception: " + ex);
            rt = false;
        }
        if (!rt) {
            // A port that did not open is closed again and the power rail is switched off.
            CloseConnect();
            return false;
        }
        try {
            // Pauses 300 ms after a successful open before returning true. An interrupt during the
            // pause is ignored and true is still returned.
            Thread.sleep(300);
        } catch (Exception ex) {
        }
        return true;

    }

    /**
     * 关闭连接
     */
    @Override
    public void CloseConnect() {
        // A failure while closing the port is only logged, so the power rails below are still
        // switched off.
        try {
            if (serialConn != null) {
                serialConn.CloseConnect();
                serialConn = null;
            }
        } catch (Exception ex) {
            Log.e(tag, "CloseConnect Exception: " + ex);
        }

        try {
            // Disables both rails whichever one OpenConnect enabled, so closing works without
            // knowing the usingBackupPower flag. Errors here and in the 50 ms pause are swallowed.
            Adapt.getPowermanagerInstance().disable("UHF");
            Adapt.getPowermanagerInstance().disable("BackupPower");
            Thread.sleep(50);
        } catch (Exception ex) {
        }
    }


    /**
     * 停止当前操作
     */
    @Override
    public String Stop() {
        // Sends the stop frame without waiting for a reply and always returns an empty string.
        // Without an open connection it does nothing.
        String rt = "";
        if (serialConn != null) {
            Frame_0010_FF request = new Frame_0010_FF();
            serialConn.SendSingleFrame(request);
        }
        return rt;
    }

    @Override
    public String Read_EPC(String param) {
        // Sends the EPC read frame built from param and returns an empty string at once. No reply
        // is awaited here.
        String rt = "";
        if (serialConn != null) {
            Frame_0010_10 request = new Frame_0010_10(param);
            serialConn.SendSingleFrame(request);
        }
        return rt;
    }

    /**
     * 写标签数据
     *
     * @param param
     * @return
     */
    @Override
    public String WriteEPC(String param) {
        // Returns the reply's data, or an empty string if WaitResponse yields null.
        String rt = "";
        Frame_0010_11 request = new Frame_0010_11(param);

        // Sends the request and then blocks in WaitResponse for a Frame_0010_11 reply. LockEPC,
        // DestroyEPC and the 6B methods follow the same send-then-wait sequence with their own
        // frame class.
        serialConn.SendSingleFrame(request);
        Frame_0010_11 response = serialConn.WaitResponse(Frame_0010_11.class);
        if (response != null) {
            rt = response.GetReturnData();
        }
        return rt;
    }

    /**
     * 锁定标签
     *
     * @param param
     * @return
     */
    @Override
    public String LockEPC(String param) {
        String rt = "";
        Frame_0010_12 request = new Frame_0010_12(param);
        serialConn.SendSingleFrame(request);
        Frame_0010_12 response = serialConn.WaitResponse(Frame_0010_12.class);
        if (response != null) {
            rt = response.GetReturnData();
        }
        return rt;
    }

    /**
     * 销毁标签
     *
     * @param param
     * @return
     */
    @Override
    public String DestroyEPC(String param) {
        String rt = "";
        Frame_0010_13 request = new Frame_0010_13(param);
        serialConn.SendSingleFrame(request);
        Frame_0010_13 response = serialConn.WaitResponse(Frame_0010_13.class);
        if (response != null) {
            rt = response.GetReturnData();
        }
        return rt;
    }

    /**
     * 6B盘存标签
     */
    @Override
    public String Get6B(String param) {
        // Sends the 6B inventory frame only and returns an empty string without waiting.
        String rt = "";
        Frame_0010_40 request = new Frame_0010_40(param);
        serialConn.SendSingleFrame(request);
        return rt;
    }

    /**
     * 6B 写标签
     *
     * @return
     */
    @Override
    public String Write6B(String param) {
        // Empty string when no Frame_0010_41 reply arrives; otherwise the reply's return data.
        String rt = "";
        Frame_0010_41 request = new Frame_0010_41(param);
        serialConn.SendSingleFrame(request);
        Frame_0010_41 response = serialConn.WaitResponse(Frame_0010_41.class);
        if (response != null) {
            rt = response.GetReturnData();
        }
        return rt;
    }

    /**
     * 6B锁定标签
     *
     * @return
     */
    @Override
    public String Lock6B(String param) {
        String rt = "";
        Frame_0010_42 request = new Frame_0010_42(param);
        serialConn.SendSingleFrame(request);
        Frame_0010_42 response = serialConn.WaitResponse(Frame_0010_42.class);
        if (response != null) {
            rt = response.GetReturnData();
        }
        return rt;
    }

    /**
     * 6B获取标签数据
     *
     * @return
     */
    @Override
    public String GetLock6B(String param) {
        String rt = "";
        Frame_0010_43 request = new Frame_0010_43(param);
        serialConn.SendSingleFrame(request);
        Frame_0010_43 response = serialConn.WaitResponse(Frame_0010_43.class);
        if (response != null) {
            rt = response.GetReturnData();
        }
        return rt;
    }


    /**************************************************************************************************/


    /**
     * 【0x0002】 Read Power  读取输出功率
     *
     * @return
     */
    @Override
    public String GetPower() {
        // Returns "Failed to get!" when no reply comes. Set_0101_00 parses this string as
        // antenna,power pairs joined by "&".
        String rt = _GetError;
        Frame_0010_02 request = new Frame_0010_02();
        serialConn.SendSingleFrame(request);
        Frame_0010_02 response = serialConn.WaitResponse(Frame_0010_02.class);
        if (response != null) {
            rt = response.GetReturnData();
        }
        return rt;
    }

    /**
     * 【0x0001】 Write Power  写入输出功率
     *
     * @return
     */
    @Override
    public String SetPower(String param) {
        // param uses the pair format that Set_0101_00 builds, for example "1,25" or "1,25&2,25".
        // The reply text is returned, or _GetError when no reply arrives.
        String rt = _GetError;
        Frame_0010_01 request = new Frame_0010_01(param);
        serialConn.SendSingleFrame(request);
        Frame_0010_01 response = serialConn.WaitResponse(Frame_0010_01.class);
        if (response != null) {
            rt = response.GetReturnData();
        }
        return rt;
    }

    /*
     * 【0x000C】 Read BaseBand Parameter
     *  读取基带参数
     */
    @Override
    public String GetBaseBand() {
        // Takes no parameters. The request frame is built empty and the reader's reply text is
        // returned unchanged.
        String rt = _GetError;
        Frame_0010_0C request = new Frame_0010_0C();
        serialConn.SendSingleFrame(request);
        Frame_0010_0C response = serialConn.WaitResponse(Frame_0010_0C.class);
        if (response != null) {
            rt = response.GetReturnData();
        }
        return rt;
    }

    /*
     * 【0x000B】 Write BaseBand Parameter
     * 写入基带参数
     */
    @Override
    public String SetBaseBand(String param) {
        // param is passed straight to the Frame_0010_0B constructor; this method does no
        // validation of its own.
        String rt = _GetError;
        Frame_0010_0B request = new Frame_0010_0B(param);
        serialConn.SendSingleFrame(request);
        Frame_0010_0B response = serialConn.WaitResponse(Frame_0010_0B.class);
        if (response != null) {
            rt = response.GetReturnData();
        }
        return rt;
    }

    /*
     * 【0x0000】 Read Reader Property
     * 读取设备属性
     */
    @Override
    public String GetReaderProperty() {
        // Reads the reader properties with the same send-then-wait sequence; _GetError means no
        // reply arrived.
        String rt = _GetError;
        Frame_0010_00 request = new Frame_0010_00();
        serialConn.SendSingleFrame(request);
        Frame_0010_00 response = serialConn.WaitResponse(Frame_0010_00.class);
        if (response != null) {
            rt = response.GetReturnData();
        }
        return rt;
    }

    /*
     * 【0x0004】 Get Frequency Area
     * 读取信道参数
     */
    @Override
    public String GetFrequency() {
        // Gets the frequency area. The reply's GetReturnData is passed through untouched.
        String rt = _GetError;
        Frame_0010_04 request = new Frame_0010_04();
        serialConn.SendSingleFrame(request);
        Frame_0010_04 response = serialConn.WaitResponse(Frame_0010_04.class);
        if (response != null) {
            rt = response.GetReturnData();
        }
        return rt;
    }

    /*
     * 【0x0003】 Set Frequency Areas
     * 设置信道参数
     */
    @Override
    public String SetFrequency(String param) {
        // Writes the frequency areas given in param and returns the reply's text, or _GetError on
        // timeout.
        String rt = _GetError;
        Frame_0010_03 request = new Frame_0010_03(param);
        serialConn.SendSingleFrame(request);
        Frame_0010_03 response = serialConn.WaitResponse(Frame_0010_03.class);
        if (response != null) {
            rt = response.GetReturnData();
        }
        return rt;
    }

    /*
     * 【0x0006】 Get Reader Work Frequency
     * 获取工作频道
     */
    @Override
    public String GetReaderWorkFrequency() {
        // Reads the working channel; no response yields _GetError.
        String rt = _GetError;
        Frame_0010_06 request = new Frame_0010_06();
        serialConn.SendSingleFrame(request);
        Frame_0010_06 response = serialConn.WaitResponse(Frame_0010_06.class);
        if (response != null) {
            rt = response.GetReturnData();
        }
        return rt;
    }

    /*
     * 【0x0005】 Set Reader Work Frequency
     * 设置工作频道
     */
    @Override
    public String SetReaderWorkFrequency(String param) {
        // Sets the working channel from param using Frame_0010_05.
        String rt = _GetError;
        Frame_0010_05 request = new Frame_0010_05(param);
        serialConn.SendSingleFrame(request);
        Frame_0010_05 response = serialConn.WaitResponse(Frame_0010_05.class);
        if (response != null) {
            rt = response.GetReturnData();
        }
        return rt;
    }

    /*
     * 【0x0009】 Set Report interval
     * 设置设备上传时间间隔
     */
    @Override
    public String SetTagUpdateParam(String param) {
        // Writes the report interval. WaitResponse is keyed on Frame_0010_09, so only a reply of
        // that class completes this call.
        String rt = _GetError;
        Frame_0010_09 request = new Frame_0010_09(param);
        serialConn.SendSingleFrame(request);
        Frame_0010_09 response = serialConn.WaitResponse(Frame_0010_09.class);
        if (response != null) {
            rt = response.GetReturnData();
        }
        return rt;
    }

    /*
     * 【0x000a】 Get Report interval
     * 获取设备上传时间间隔
     */
    @Override
    public String GetTagUpdateParam() {
        // Reads the report interval back with an empty Frame_0010_0A request.
        String rt = _GetError;
        Frame_0010_0A request = new Frame_0010_0A();
        serialConn.SendSingleFrame(request);
        Frame_0010_0A response = serialConn.WaitResponse(Frame_0010_0A.class);
        if (response != null) {
            rt = response.GetReturnData();
        }
        return rt;
    }

    /*
     * 【0x000D】 Set Reader Auto Sleep Param
     * 空闲模式设置
     */
    @Override
    public String SetReaderAutoSleepParam(String param) {
        // Writes the auto-sleep settings from param.
        String rt = _GetError;
        Frame_0010_0D request = new Frame_0010_0D(param);
        serialConn.SendSingleFrame(request);
        Frame_0010_0D response = serialConn.WaitResponse(Frame_0010_0D.class);
        if (response != null) {
            rt = response.GetReturnData();
        }
        return rt;
    }

    /*
     * 【0x000E】 Get Reader Auto Sleep Param
     * 空闲模式获取
     */
    @Override
    public String GetReaderAutoSleepParam() {
        // Reads the auto-sleep settings; _GetError means the reader did not answer.
        String rt = _GetError;
        Frame_0010_0E request = new Frame_0010_0E();
        serialConn.SendSingleFrame(request);
        Frame_0010_0E response = serialConn.WaitResponse(Frame_0010_0E.class);
        if (response != null) {
            rt = response.GetReturnData();
        }
        return rt;
    }

    /*
     * 【0x0015】 Set Reader RS485 Port Param
     * 设置rs485参数
     */
    @Override
    public String SetReaderRS485PortParam(String param) {
        // This and the following port, MAC, clock, server and RF settings use the Frame_0001
        // classes. They keep the same send, wait and default pattern.
        String rt = _GetError;
        Frame_0001_15 request = new Frame_0001_15(param);
        serialConn.SendSingleFrame(request);
        Frame_0001_15 response = serialConn.WaitResponse(Frame_0001_15.class);
        if (response != null) {
            rt = response.GetReturnData();
        }
        return rt;
    }

    /*
     * 【0x0016】 Get Reader RS485 Port Param
     * 获取rs485参数
     */
    @Override
    public String GetReaderRS485PortParam() {
        // Reads the RS485 settings with an empty request frame.
        String rt = _GetError;
        Frame_0001_16 request = new Frame_0001_16();
        serialConn.SendSingleFrame(request);
        Frame_0001_16 response = serialConn.WaitResponse(Frame_0001_16.class);
        if (response != null) {
            rt = response.GetReturnData();
        }
        return rt;
    }

    /*
     * 【0x0002】 Set Reader Serial Port Param
     * 设置串口参数
     */
    @Override
    public String SetReaderSerialPortParam(String param) {
        // Writes the serial port settings given in param.
        String rt = _GetError;
        Frame_0001_02 request = new Frame_0001_02(param);
        serialConn.SendSingleFrame(request);
        Frame_0001_02 response = serialConn.WaitResponse(Frame_0001_02.class);
        if (response != null) {
            rt = response.GetReturnData();
        }
        return rt;
    }

    /*
     * 【0x0003】 Get Reader Serial Port Param
     * 获取串口参数
     */
    @Override
    public String GetReaderSerialPortParam() {
        // Reads the serial port settings back.
        String rt = _GetError;
        Frame_0001_03 request = new Frame_0001_03();
        serialConn.SendSingleFrame(request);
        Frame_0001_03 response = serialConn.WaitResponse(Frame_0001_03.class);
        if (response != null) {
            rt = response.GetReturnData();
        }
        return rt;
    }

    /*
     * 【0x0013】 Set Reader MACParam
     * 写入MAC参数
     */
    @Override
    public String SetReaderMacParam(String param) {
        // Writes MAC settings with Frame_0001_13 but reads them with Frame_0001_06, so the setter
        // and getter use unrelated frame classes.
        String rt = _GetError;
        Frame_0001_13 request = new Frame_0001_13(param);
        serialConn.SendSingleFrame(request);
        Frame_0001_13 response = serialConn.WaitResponse(Frame_0001_13.class);
        if (response != null) {
            rt = response.GetReturnData();
        }
        return rt;
    }

    /*
     * 【0x0006】 Get Reader MACParam
     * 获取MAC参数
     */
    @Override
    public String GetReaderMacParam() {
        // Returns the MAC settings reply text, or _GetError.
        String rt = _GetError;
        Frame_0001_06 request = new Frame_0001_06();
        serialConn.SendSingleFrame(request);
        Frame_0001_06 response = serialConn.WaitResponse(Frame_0001_06.class);
        if (response != null) {
            rt = response.GetReturnData();
        }
        return rt;
    }

    /*
     * 【0x0010】 Set Reader UTC
     * 写入时间
     */
    @Override
    public String SetReaderUTC(String param) {
        // Sends the clock value in param to the reader.
        String rt = _GetError;
        Frame_0001_10 request = new Frame_0001_10(param);
        serialConn.SendSingleFrame(request);
        Frame_0001_10 response = serialConn.WaitResponse(Frame_0001_10.class);
        if (response != null) {
            rt = response.GetReturnData();
        }
        return rt;
    }

    /*
     * 【0x0011】 Get Reader UTC
     * 读取时间
     */
    @Override
    public String GetReaderUTC() {
        // Reads the reader clock; the reply text is returned as is.
        String rt = _GetError;
        Frame_0001_11 request = new Frame_0001_11();
        serialConn.SendSingleFrame(request);
        Frame_0001_11 response = serialConn.WaitResponse(Frame_0001_11.class);
        if (response != null) {
            rt = response.GetReturnData();
        }
        return rt;
    }

    /*
     * 【0x0007】 Set Reader ServerOrClient Param
     * 写入服务器参数
     */
    @Override
    public String SetReaderServerOrClient(String param) {
        // Writes the server or client settings from param.
        String rt = _GetError;
        Frame_0001_07 request = new Frame_0001_07(param);
        serialConn.SendSingleFrame(request);
        Frame_0001_07 response = serialConn.WaitResponse(Frame_0001_07.class);
        if (response != null) {
            rt = response.GetReturnData();
        }
        return rt;
    }

    /*
     * 【0x0008】 Get Reader ServerOrClient Param
     * 获取服务器参数
     */
    @Override
    public String GetReaderServerOrClient() {
        // Reads the server or client settings back.
        String rt = _GetError;
        Frame_0001_08 request = new Frame_0001_08();
        serialConn.SendSingleFrame(request);
        Frame_0001_08 response = serialConn.WaitResponse(Frame_0001_08.class);
        if (response != null) {
            rt = response.GetReturnData();
        }
        return rt;
    }

    /*
     * 【0x0014】 Set RF
     * 设置RF
     */
    @Override
    public String SetRF(String param) {
        // Writes RF settings. No matching getter uses Frame_0001_14.
        String rt = _GetError;
        Frame_0001_14 request = new Frame_0001_14(param);
        serialConn.SendSingleFrame(request);
        Frame_0001_14 response = serialConn.WaitResponse(Frame_0001_14.class);
        if (response != null) {
            rt = response.GetReturnData();
        }
        return rt;
    }


    /*
     * 【0x0001】 Get Reader BaseBand Soft Version
     * 获取BaseBand版本号
     */
    @Override
    public String GetReaderBaseBandSoftVersion() {
        // Reads the baseband software version string.
        String rt = _GetError;
        Frame_0001_01 request = new Frame_0001_01();
        serialConn.SendSingleFrame(request);
        Frame_0001_01 response = serialConn.WaitResponse(Frame_0001_01.class);
        if (response != null) {
            rt = response.GetReturnData();
        }
        return rt;
    }


    /**************************************************************************************************/


    private int antNum = 1;//默认1天线
    /**
     * antNum starts at 1. Set_0101_00 sets it to the number of "&"-separated pairs in the GetPower
     * reply. currentPower keeps antenna 1's power from before the inventory and stays "30" until a
     * parse succeeds; Get_0101_05 writes it back.
     */
    private String currentPower = "30";//默认30，盘存前会读取当前的功率，结束后恢复。

    /**
     * 【0x010000】 Inventory
     * 盘存
     *
     * @param antenna_Port
     * @param frequency_Number
     * @return
     */
    @Override
    public String Set_0101_00(byte antenna_Port, byte frequency_Number) {

        // Example: a reply of "1,30&2,28" gives two pairs, so antNum is 2. The first pair splits
        // into "1" and "30", so currentPower becomes "30". A reply of "Failed to get!" gives one
        // element, so antNum is 1, and the element has no comma, so currentPower keeps its
        // previous value.
        String sPower = GetPower();
        String[] arrParam = sPower.split("\\&");
        antNum = arrParam.length;
        if (arrParam.length > 0) {
            String[] arrItem = arrParam[0].split(",");
            if (arrItem.length == 2) {
                if (arrItem[0].equals("1")) {
                    currentPower = arrItem[1];
                }
            }
        }

        // Inventory runs at a fixed power of 25 per antenna. Only when antNum is exactly 2 is a
        // second pair added ("1,25&2,25"); any other count sets antenna 1 alone.
        String setParam = "25";
        String param = "1," + setParam;
        if (antNum == 2) {
            param += "&2," + setParam;
        }
        // The SetPower result is not checked, so the inventory frame is sent even if the power
        // change got no reply.
        SetPower(param);

        String rt = _GetError;
        // Starts the inventory on the given antenna port and frequency number, then waits for the
        // reply data, or returns _GetError on timeout.
        Frame_0101_00 request = new Frame_0101_00(antenna_Port, frequency_Number);
        serialConn.SendSingleFrame(request);
        Frame_0101_00 response = serialConn.WaitResponse(Frame_0101_00.class);
        if (response != null) {
            rt = response.GetReturnData();
        }
        return rt;
    }

    /**
     * 【0x010005】
     * 停止后恢复之前的功率
     */
    @Override
    public String Get_0101_05() {
        // Sends its frame and takes the reply first. It then sends the stop frame and restores the
        // power that Set_0101_00 saved. Calling it without a prior Set_0101_00 writes the default
        // "30".
        String rt = _GetError;
        Frame_0101_05 request = new Frame_0101_05();
        serialConn.SendSingleFrame(request);
        Frame_0101_05 response = serialConn.WaitResponse(Frame_0101_05.class);
        if (response != null) {
            rt = response.GetReturnData();
        }

        Stop();
        // The saved power of antenna 1 is written to every antenna in the pair list, so a
        // different second-antenna power read earlier is not restored.
        String setParam = currentPower;
        String param = "1," + setParam;
        if (antNum == 2) {
            param += "&2," + setParam;
        }
        SetPower(param);
        return rt;
    }


    /***************自定义扩展部分****************************************************************/
    @Override
    public boolean UpdateSoft(String path) {
        // Returns true only when the start frame, every data block and the end frame are all
        // acknowledged. Every exception, including file errors, is logged and turned into false.
        boolean rt = false;
        try (FileInputStream fs = new FileInputStream(path)) {

            // The buffer is sized from available(), and the file is read with a single read call.
            // If that read returns 0 or -1, nothing is sent and the method returns false.
            byte[] fileBuffer = new byte[fs.available()];
            int iReadLen = fs.read(fileBuffer);
            fs.close();
            Log.d("Debug", "Upgrade file length:" + iReadLen);
            if (iReadLen > 0) {
                // Files of 100 MB (104857600 bytes) or more are rejected. The exception is caught
                // below, so the method returns false.
                if (fileBuffer.length >= 1024 * 1024 * 100) {
                    throw new Exception("File Max not more than 100M!");
                }
                int fileSize = fileBuffer.length;//总长度
                byte[] buffer = new byte[256]; //缓存大小为256

                // Rounds up to whole blocks. Example: 1000 bytes gives 3 full blocks plus one
                // partial block, so blockCount is 4; 768 bytes gives exactly 3.
                int blockCount = fileSize % 256 == 0 ? fileSize / 256 : fileSize / 256 + 1; //共需要循环多少次
                int copyIndex = 0; //循环的索引
                String reply = "";
                //先把第一帧发出去
                reply = UpdateBaseBand(0x00, new byte[0]);
                if (reply.endsWith("0")) {
                    for (int i = 0; i < blockCount; i++) {
                        // Full blocks are copied into the reused 256-byte buffer. Example for 1000
                        // bytes: at i = 3, copyIndex is 768, so a 232-byte array holds the tail
                        // and replaces buffer. This happens only on the final iteration.
                        if (copyIndex + 256 <= fileSize) {
                            System.arraycopy(fileBuffer, copyIndex, buffer, 0, 256); //在缓存中 拷贝每256 个字节
                        } else {
                            byte[] lastBuffer = new byte[(fileSize - copyIndex)];
                            System.arraycopy(fileBuffer, copyIndex, lastBuffer, 0, lastBuffer.length); //把最后一帧放到结尾
                            buffer = lastBuffer;
                        }
                        reply = UpdateBaseBand(i, buffer);
                        // After UpdateBaseBand's three attempts, an empty reply aborts with a
                        // timeout, and a reply ending in "1" aborts as a reader failure. Any other
                        // reply lets the next block go.
                        if (reply == null || reply.equals("")) {
                            throw new Exception("Upgrade file timeout!");
                        } else if (reply.endsWith("1")) {
                            throw new Exception("Failed to return to reader!");
                        }
                        copyIndex += 256; //每次加256再拷贝一次。
                    }
                    //最后一帧，index用-1，Buffer为空
                    if (UpdateBaseBand(-1, new byte[0]).endsWith("0")) {
                        Log.d("Debug", "Upgrade success!");
                        rt = true;
                    } else {
                        Log.d("Debug", "Check failed!");
                        rt = false;
                    }
                } else {
                    throw new Exception("Upgrade file timeout!");
                }
            }
        } catch (Exception ex) {
            Log.d("Debug", "Upgrade Exception:" + ex.getMessage());
        }
        return rt;
    }

    /*
     * 【0x0100】 Update BaseBand
     * 更新BaseBand，无响应时最多发送3次
     *
     */
    private String UpdateBaseBand(int dataIndex, byte[] param) {
        // Sends the same request object up to three times and stops at the first non-empty reply.
        // Returns an empty string if all three waits yield nothing.
        String rt = "";
        Frame_0100_01 request = new Frame_0100_01(dataIndex, param);
        int retryCount = 0;
        while (retryCount < 3) {
            serialConn.SendSingleFrame(request);
            Frame_0100_01 response = serialConn.WaitResponse(Frame_0100_01.class);
            if (response != null) {
                rt = response.GetReturnData();
            }
            if (!rt.equals("")) {
                break;
            }
            retryCount++;
        }
        return rt;
    }

}
