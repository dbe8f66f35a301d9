/*
 * Handles serial framing for subclasses. A subclass's reader thread appends raw bytes to the
 * shared ring buffer under _LockReceiveBuffer and notifies it. The unpack loop started by
 * StartProcess cuts out frames, checks their CRC and routes them. Upload frames become EPCModel
 * objects passed to myLog, and command replies are parked in lastProcessFrame under
 * _LockLastProcessFrame for WaitResponse. A caller sends with SendSingleFrame and then calls
 * WaitResponse with the expected reply class.
 */
package com.ralvoro.pda.rfid.cl06x.connect;

import android.util.Log;

import com.ralvoro.pda.rfid.EPCModel;
import com.ralvoro.pda.rfid.IAsynchronousMessage;
import com.ralvoro.pda.rfid.cl06x.protocol.BaseFrame;
import com.ralvoro.util.Helper.Helper_Protocol;
import com.ralvoro.util.Helper.Helper_String;
import com.ralvoro.util.Helper.Helper_ThreadPool;

public abstract class BaseConnect {
    public final int MAX_BUFFER_LEN=1024*1024;
    public RingBufferManager receiveBufferManager = new RingBufferManager(MAX_BUFFER_LEN);
    public abstract Boolean IsConnected();
    public abstract  Boolean OpenConnect();
    public abstract  void CloseConnect();
    public abstract boolean SendSingleFrame(BaseFrame bf);
    public byte[] receiveBuffer = new byte[1024];
    public long ProcessCount=0;
    public Object _LockReceiveBuffer=new Object();
    public BaseFrame lastProcessFrame=null;
    public Object _LockLastProcessFrame=new Object();
    public boolean _IsStartRecive=true;
    public abstract void StartReceive();
    /**
     * Must be assigned before tags are uploaded, because ProcessUploadMsg calls it without a null
     * check.
     */
    public IAsynchronousMessage myLog=null;

    /**
     * When set, the frame header carries one extra address byte, and only frames whose _Serial_Mac
     * equals _485Mac are kept.
     */
    private boolean _Is485=false;
    private Byte _485Mac=0x00;

    public void StartProcess()
    {
        Helper_ThreadPool.ThreadPool_StartSingle(new Runnable() {
            @Override
            public void run() {
                Process_Unpack_k3();
            }
        });
    }


    /**
     * Runs until _IsStartRecive is cleared. The lock is held only while a frame is cut from the
     * buffer; decoding and dispatch run outside it, so the reader thread is not held up.
     */
    public void Process_Unpack_k3() {
        while (_IsStartRecive)
        {

            byte[] frameBytes = null;
            int dataLen = 0;
            synchronized (_LockReceiveBuffer) {

                try {
                    //一个完整的数据帧最小长度 = 7字节
                    if (receiveBufferManager.getDataCount() < 7) {
                        // Sleeps until the reader thread adds bytes or CloseConnect wakes it, then
                        // checks again from the top.
                        _LockReceiveBuffer.wait();
                        continue;
                    }

                    //起始字节判断  帧头 起始字节（AA）
                    if ((receiveBufferManager.Index(0) & 0xff) != 0xAA) {
                        // Drops one byte at a time until a 0xAA start byte is at the front, which
                        // resynchronises after noise or a partial frame.
                        receiveBufferManager.Clear(1);
                        continue;
                    }
                    int lenIndex = 5;
                    if (_Is485)
                        lenIndex = 6;

                    byte[] len_byte = new byte[lenIndex];
                    receiveBufferManager.ReadBuffer(len_byte, 0, len_byte.length);
                    dataLen = Helper_Protocol.U16BytesToInt(len_byte, len_byte.length - 2);
                    if (dataLen < 0 || dataLen > 1024) {
                        // A length out of range means this 0xAA was not a real start byte, so only
                        // that byte is dropped and the search goes on.
                        receiveBufferManager.Clear(1);
                        Log.d("Debug", "数据长度错误！");
                        continue;
                    }

                    // For example, without the extra address byte and with a data length of 10,
                    // the frame is 5 + 10 + 2 = 17 bytes.
                    int frameLen = len_byte.length + dataLen + 2;
                    //一帧长度=  len_byte.Length+Data_len+CRC(2字节)
                    if (receiveBufferManager.getDataCount() < frameLen) {
                        _LockReceiveBuffer.wait();
                        continue;
                    }
                    frameBytes = new byte[frameLen];
                    receiveBufferManager.ReadBuffer(frameBytes, 0, frameBytes.length);
                    receiveBufferManager.Clear(frameBytes.length);

                } catch (Exception ex) {
                    Log.d("Debug", "处理接收到的数据异常：" + ex.getMessage());
                }
            }


            if (frameBytes != null) {
                BaseFrame bf = new BaseFrame(frameBytes);
                //校验未通过的也丢掉
                if (!bf.CheckCRC()) {
                    continue;
                }

                if (_Is485) {
                    if (bf._Serial_Mac != _485Mac)
                        continue;
                }


                //判断是是否是上传数据
                if (bf._CW._CW_12.equals("0"))
                {
                    Log.d("Debug", "Recive：" + Helper_String.PrintHexString(bf.GetByteData(_Is485)));
                    if(bf._CW._CW_MID==0x80)
                    {
                        continue;
                    }
                    else if(bf._CW._CW_MID==0xA0)
                    {
                        //忽略
                    }
                    else
                    {
                        synchronized (_LockLastProcessFrame) {
                            lastProcessFrame=bf;
                            _LockLastProcessFrame.notify();
                        }

                    }
                }
                else
                {
                    Log.d("Debug", "Recive：" + Helper_String.PrintHexString(bf.GetByteData(_Is485)));
                    ProcessUploadMsg(bf);
                    ProcessCount++;
                }
            }
        }
    }

    //处理上传消息
    public void ProcessUploadMsg(BaseFrame bf) {
        // Only 6C (MID 0x00) and 6B (MID 0x20) tag uploads with _CW_8_11 "0010" produce output;
        // the other branches do nothing.
        if (bf._CW._CW_MID == (byte) 0x00 && bf._CW._CW_8_11.equals("0010"))//上传标签命令
        {
            EPCModel tag_6c = new EPCModel(bf._Data, 0);
            Log.d("EPC", "接收到：EPC：" + tag_6c._EPC);
            myLog.OutPutEPC(tag_6c);
        } else if (bf._CW._CW_MID == (byte) 0x20 && bf._CW._CW_8_11.equals("0010"))//上传6B
        {
            EPCModel tag_6b = new EPCModel(bf._Data, 1);
            myLog.OutPutEPC(tag_6b);
        } else if (bf._CW._CW_MID == (byte) 0x01 && bf._CW._CW_8_11.equals("0010"))
        {
            //不处理
            }
        else if (bf._CW._CW_MID == (byte) 0x12 )
        {
            if (bf._CW._CW_8_11.equals("0001"))
            {
                //不处理
            }
        }
    }



    /**
     * The expected _CW_8_11 and MID come from the second and third underscore-separated parts of
     * tClass's name, with the MID parsed from hex. tClass needs a public no-argument constructor.
     * Returns null when no matching frame arrives or anything throws.
     */
    public <T extends BaseFrame> T WaitResponse(Class<T> tClass) {
        T rt=null;
        try{
            //取命令字_8_11和_mid
            String cName=tClass.getName();

            String  CW_8_11="";
            byte CW_MID=-1;
            try
            {
                String[] arrName=cName.split("_");
                CW_8_11=arrName[1];
                CW_MID=Helper_String.hexStringToBytes(arrName[2])[0];
            }
            catch (Exception e){}
            //实例化后面要返回的对象
            rt = tClass.newInstance();

            BaseFrame last=null;
            // A reply already waiting is taken if it matches and discarded if not. Otherwise up to
            // three 1 s waits run. A wait that ends with no frame stops at once, so with no reply
            // the call returns after about 1 s. Each non-matching reply is discarded and another
            // wait begins.
            synchronized (_LockLastProcessFrame) {
                //给定时间内，没有返回数据
                if (this.lastProcessFrame == null)
                {
                    for (int i=0;i<3;i++)
                    {
                        _LockLastProcessFrame.wait(1000);
                        if (this.lastProcessFrame == null)
                            break;
                        if (CW_8_11.equals(this.lastProcessFrame._CW._CW_8_11) && CW_MID == this.lastProcessFrame._CW._CW_MID)
                        {
                            last = this.lastProcessFrame;
                            this.lastProcessFrame = null;
                            break;
                        }
                        this.lastProcessFrame = null;
                    }
                }
                //校验返回值
                else if (CW_8_11.equals(this.lastProcessFrame._CW._CW_8_11) && CW_MID == this.lastProcessFrame._CW._CW_MID)
                {
                    last = this.lastProcessFrame;
                    this.lastProcessFrame = null;
                }
                else
                {
                    this.lastProcessFrame = null;
                }
            }
            if (last == null) {
                return null;
            }
            rt._CW=last._CW;
            rt._Serial_Mac=last._Serial_Mac;
            rt._Data_Len=last._Data_Len;
            rt._Data=last._Data;
            rt._CRC=last._CRC;
        }
        catch (Exception e){
            Log.d("Debug", "Receive data exception:" + e.getMessage());
            rt = null;
        }
        return rt;
    }
}
