/*
 * Builds outgoing protocol frames from a control word and body, and parses received frames back
 * into the same fields. Subclass constructors fill _CW, _Data and _Data_Len. GetByteData then
 * writes head, control word, optional MAC byte, length, body and a CRC-16 over everything after
 * the head. The byte[] constructor splits a raw frame the other way. CheckCRC recomputes the CRC
 * over _CRCData, so it needs one of those two paths to have run first.
 */
package com.ralvoro.pda.rfid.cl06x.protocol;

import android.util.Log;

import com.ralvoro.util.Helper.Helper_Protocol;
import com.ralvoro.util.Helper.Helper_String;

import java.nio.ByteBuffer;
import java.util.HashMap;

public class BaseFrame {
	public final byte _Head = (byte)0xAA;
	public ControlWord _CW = null;
	public byte _Serial_Mac = 0x00;
	
	/**
	 * 数据长度
	 */
	public int _Data_Len = 0;  
	
	/**
	 * GetByteData writes _Data_Len as the length field and _Data as the body separately, so
	 * constructors keep them equal; a null _Data writes no body.
	 */
	public byte[] _Data = null;
	/**
	 * CRC校验码
	 */
	public byte[] _CRC = null;
	
	/**
	 *	CRC参与校验数据体
	 */
	public byte[] _CRCData = null;

	/**
	 *	帧内容
	 */
	public byte[] _FreamData = null;
	
	/**
	 * 是有错误指令响应
	 */
	private boolean _IsErrorCommandResponse = false;
	/**
	 * 错误指令响应字典
	 */
	public static HashMap<Integer,String> ERROR_DICTIONARY = new HashMap<Integer, String>(){{
        put(0x00,"The type of error");
        put(0x01,"CRC check error");
        put(0x02,"Error of MID");
        put(0x03,"Other errors protocol control word");
        put(0x04,"The current state unable to execute the command");
        put(0x05,"Instruction queue is full");
        put(0x06,"Incomplete message parameters");
        put(0x07,"The frame length exceed the limit");
        put(0x08,"Other errors");
	 }};
	
	public BaseFrame()
	{
	}
	
	/**
	 * 解包
	 * @param data 原始数据  
	 */
	public BaseFrame(byte[] data) {
		try {	
			_FreamData = data;
			// Checksummed bytes run from after the head to before the two CRC bytes: for an 8-byte
			// frame with no MAC and one data byte this is indexes 1 to 5.
			_CRCData = new byte[data.length - 3];
			//参与校验的数据
			System.arraycopy(data, 1, _CRCData, 0, _CRCData.length);
			int i = 1;
			//CW
			byte[] b_CW = new byte[2];
			System.arraycopy(data, i, b_CW, 0, 2);
			i += 2;
			_CW = new ControlWord(b_CW);
			//MAC
			if (_CW._CW_13.equals("1"))
			{
				// Bit 13 of the control word marks a MAC byte here, which shifts the length, data
				// and CRC offsets by one.
				_Serial_Mac = data[i];
				i++;
			}
			//Len
			byte[] tempLen = new byte[2];
			System.arraycopy(data, i, tempLen, 0, 2);
			// The length is high byte first, as GetByteData writes it with ReverseIntToU16Bytes.
			_Data_Len = Helper_Protocol.U16BytesToInt(tempLen, 0);
			i += 2;
			//Data
			_Data = new byte[_Data_Len];
			// A frame shorter than its declared length makes arraycopy throw before copying,
			// leaving _Data zero-filled and _CRC null, so CheckCRC then returns false.
			System.arraycopy(data, i, _Data, 0, _Data_Len);
			i += _Data_Len;
			//CRC
			_CRC = new byte[2];
			System.arraycopy(data, i, _CRC, 0, 2);
			
			
		} catch (Exception ex) {
			Log.d("Debug", "Unpack the failure!");
		}
	}
	
	/**
	 * _Is485 alone decides whether the MAC byte is written; it is not derived from _CW._CW_13. A
	 * frame longer than the 1024-byte buffer throws and returns null.
	 */
	public byte[] GetByteData(boolean _Is485) {
		byte[] rt = null;
		try {
			// 下发数据包
			int putCount = 0;
			ByteBuffer list_rt = ByteBuffer.allocate(1024);
			// Head
			list_rt.put(_Head);
			putCount += 1;
			// CW
			list_rt.put(_CW.GetBytes());
			putCount += 2;
			if (_Is485) {
				list_rt.put(_Serial_Mac);
				putCount += 1;
			}
			byte[] tempLen = Helper_Protocol.ReverseIntToU16Bytes(_Data_Len);
			list_rt.put(tempLen);
			putCount += 2;
			if (_Data != null) {
				list_rt.put(_Data);
				putCount += _Data.length;
			}
			byte[] bArray = new byte[putCount];
			// The ByteBuffer position stays at putCount, so the CRC put below lands right after
			// the body.
			System.arraycopy(list_rt.array(), 0, bArray, 0, bArray.length);
			rt = bArray;

			// 校验CRC
			_CRCData = new byte[rt.length - 1];
			System.arraycopy(rt, 1, _CRCData, 0, _CRCData.length);
			_CRC = Helper_Protocol.CRC16_8005(_CRCData, _CRCData.length);
			list_rt.put(_CRC);
			putCount += 2;
			bArray = new byte[putCount];
			System.arraycopy(list_rt.array(), 0, bArray, 0, bArray.length);
			Helper_String.PrintHexString(bArray);
			rt = bArray;
		} catch (Exception ex) {
			Log.d("Debug", "Composite frame failure!" + ex.getMessage());
		}
		return rt;
	}
	
	/**
	 * 校验CRC
	 * @return 
	 */
	public boolean CheckCRC() {
		// Returns false unless the parse constructor or GetByteData has set both fields.
		if (_CRCData != null && _CRC != null) {
			byte[]tempCRC = Helper_Protocol.CRC16_8005(_CRCData, _CRCData.length);
			if (Helper_Protocol.EqualsByteArray(tempCRC, _CRC)) {
				return true;
			}
		}
		return false;
	}	
	
	/**
	 * 获取返回值
	 * @return
	 */
	public String GetReturnData() {
		String rt = "";
		try {
			rt = Helper_String.PrintHexString(_Data);
		} catch (Exception em) {
		}
		return rt;
	}	
	/**
	 * 获取可选实参
	 * 
	 * @param param 
	 *格式：参数1,值1&参数2,值2&...&参数N,值N  值为16进制字符串
	 * @return 
	 */
	protected HashMap<Byte, byte[]> GetOptionalParam(String param)
	{
		HashMap<Byte, byte[]> rt = new HashMap<Byte, byte[]>();
		try {
			// Items without exactly two parts are skipped, and a repeated key keeps its last
			// value. A key outside -128 to 127, or any other parse failure, returns null rather
			// than a partial map.
			String[] arrParam = param.split("\\&");
			for(int i=0;i<arrParam.length;i++)
			{
				String[] item = arrParam[i].split(",");
				if (item.length == 2)
				{
					rt.put(Byte.parseByte(item[0]), Helper_String.hexStringToBytes(item[1]));
				}
			}
		}
		catch(Exception e){
			rt = null;
		}
		return rt;
	}
	
}
