/*
 * Drives the HF module over a serial link. OpenConnect powers the HF rail through Adapt's power
 * manager, waits, then opens a Serial_Everay port named "HF" and attaches the caller's log, while
 * CloseConnect closes the port and removes power again. Every command method follows one pattern:
 * it builds a request frame from its string arguments, sends it with SendSingleFrame, waits for a
 * reply of the same frame class with WaitResponse and returns that reply's GetReturnData text, or
 * "" when no reply comes back. The only state is serialConn, so commands require a successful
 * OpenConnect and no CloseConnect since.
 */
package com.ralvoro.pda.rfid.hf.cl06ex;

import com.ralvoro.pda.rfid.IAsynchronousMessage;
import com.ralvoro.pda.rfid.cl06x.connect.Serial_Everay;
import com.ralvoro.pda.rfid.cl06x.protocol.hf.devicecontrol.Frame_0001_00;
import com.ralvoro.pda.rfid.cl06x.protocol.hf.devicecontrol.Frame_0001_02;
import com.ralvoro.pda.rfid.cl06x.protocol.hf.iso14443a.Frame_0010_80;
import com.ralvoro.pda.rfid.cl06x.protocol.hf.iso14443a.Frame_0010_81;
import com.ralvoro.pda.rfid.cl06x.protocol.hf.iso14443a.Frame_0010_82;
import com.ralvoro.pda.rfid.cl06x.protocol.hf.iso14443a.Frame_0010_83;
import com.ralvoro.pda.rfid.cl06x.protocol.hf.iso14443a.Frame_0010_84;
import com.ralvoro.pda.rfid.cl06x.protocol.hf.iso14443a.Frame_0010_85;
import com.ralvoro.pda.rfid.cl06x.protocol.hf.iso14443a.Frame_0010_86;
import com.ralvoro.pda.rfid.cl06x.protocol.hf.iso15693.Frame_0010_A0;
import com.ralvoro.pda.rfid.cl06x.protocol.hf.iso15693.Frame_0010_A1;
import com.ralvoro.pda.rfid.cl06x.protocol.hf.iso15693.Frame_0010_A2;
import com.ralvoro.pda.rfid.cl06x.protocol.hf.iso15693.Frame_0010_A3;
import com.ralvoro.pda.rfid.cl06x.protocol.hf.iso15693.Frame_0010_A4;
import com.ralvoro.pda.rfid.cl06x.protocol.hf.mifare.Frame_0010_90;
import com.ralvoro.pda.rfid.cl06x.protocol.hf.mifare.Frame_0010_91;
import com.ralvoro.pda.rfid.cl06x.protocol.hf.mifare.Frame_0010_92;
import com.ralvoro.pda.rfid.hf.HF;
import com.ralvoro.port.Adapt;

public class CL06EX extends HF{
	/**
	 * Null until OpenConnect builds the port, and set back to null by CloseConnect; the command
	 * methods use it without a null check.
	 */
	private Serial_Everay serialConn = null;
	
	@Override	
	public boolean OpenConnect(IAsynchronousMessage log) {
		//打开HF电源
		try{
			// If the power manager refuses to enable "HF", the method returns before any port is
			// created; any exception in this block, including an interrupted sleep, also returns
			// false.
			if(!Adapt.getPowermanagerInstance().enable("HF")){
				return false;
			}
			// The port is opened only after this fixed 300 ms delay following power-on.
			Thread.sleep(300);
		}catch(Exception ex){
			return false;
		}		
		
		try{			
			// myLog is assigned before the port's OpenConnect runs, so the log is already attached
			// while the port opens.
			serialConn = new Serial_Everay("HF");	
			serialConn.myLog = log;
			// An exception from creating or opening the port is swallowed and handled the same as
			// a false result.
			if(serialConn.OpenConnect()){
				return true;
			}
		}catch(Exception ex){}
		// A port that did not open is closed again and the HF power is switched off.
		CloseConnect();
		return false;
	}

	@Override
	public void CloseConnect() {
		// Safe to call when nothing was opened: the null check skips the port, and disable still
		// runs. If closing the port throws, serialConn keeps its value and disable is skipped,
		// because the catch covers the whole block.
		try{
			if(serialConn != null){
				serialConn.CloseConnect();
				serialConn = null;
			}
			Adapt.getPowermanagerInstance().disable("HF");
			// A short 50 ms pause follows removal of power before the method returns.
			Thread.sleep(50);
		}catch(Exception ex){}
	}
	

	@Override
	public String GetReaderInformation() {		
		// Stays "" when WaitResponse yields null, so callers cannot tell a missing reply from an
		// empty one.
		String rt = "";
		Frame_0001_00 request = new Frame_0001_00();
		serialConn.SendSingleFrame(request);
		Frame_0001_00 response = serialConn.WaitResponse(Frame_0001_00.class);
		if(response != null){					
			rt = response.GetReturnData();
		}
		return rt;
	}

	

	@Override
	public String SetReaderSerialPortParam(String serialPortParam) {
		String rt = "";
		// The serial parameter string is handed to the frame unchanged; any formatting rules
		// belong to Frame_0001_02.
		Frame_0001_02 request = new Frame_0001_02(serialPortParam);
		serialConn.SendSingleFrame(request);
		Frame_0001_02 response = serialConn.WaitResponse(Frame_0001_02.class);
		if(response != null){					
			rt = response.GetReturnData();
		}
		
		return rt;
	}



	@Override
	public String GetISO15693SN(String slot, String inventoryMode) {
		String rt = "";
		// Slot and inventory mode reach the inventory frame in the same order as the method's
		// parameters.
		Frame_0010_A0 request = new Frame_0010_A0(slot, inventoryMode);
		serialConn.SendSingleFrame(request);
		Frame_0010_A0 response = serialConn.WaitResponse(Frame_0010_A0.class);
		if(response != null){					
			rt = response.GetReturnData();
		}
		return rt;
	}



	@Override
	public String ReadISO15693(String byteStart, String byteCount, String pwd) {
		String rt = "";
		// The password comes last here but first in WriteISO15693 and LockISO15693, and each frame
		// constructor takes its arguments in its method's own order.
		Frame_0010_A1 request = new Frame_0010_A1(byteStart, byteCount, pwd);
		serialConn.SendSingleFrame(request);
		Frame_0010_A1 response = serialConn.WaitResponse(Frame_0010_A1.class);
		if(response != null){					
			rt = response.GetReturnData();
		}
		return rt;
	}


	

	@Override
	public String WriteISO15693(String pwd, String byteStart, String byteCount,
			String writeData) {
		String rt = "";
		// Arguments are passed to Frame_0010_A2 in parameter order, with the password first and
		// the data to write last.
		Frame_0010_A2 request = new Frame_0010_A2(pwd,byteStart,byteCount,writeData);
		serialConn.SendSingleFrame(request);
		Frame_0010_A2 response = serialConn.WaitResponse(Frame_0010_A2.class);
		if(response != null){					
			rt = response.GetReturnData();
		}
		return rt;
	}



	@Override
	public String LockISO15693(String pwd, String byteStart) {
		String rt = "";
		Frame_0010_A3 request = new Frame_0010_A3(pwd,byteStart);
		serialConn.SendSingleFrame(request);
		Frame_0010_A3 response = serialConn.WaitResponse(Frame_0010_A3.class);
		if(response != null){					
			rt = response.GetReturnData();
		}
		return rt;
	}



	@Override
	public String GetStateISO15693(String addr) {
		String rt = "";
		// Only the address is sent; the reply text is returned as is.
		Frame_0010_A4 request = new Frame_0010_A4(addr);
		serialConn.SendSingleFrame(request);
		Frame_0010_A4 response = serialConn.WaitResponse(Frame_0010_A4.class);
		if(response != null){					
			rt = response.GetReturnData();
		}
		return rt;
	}



	@Override
	public String GetISO14443ASN(String cascadeLevel, String command) {
		String rt = "";
		// Cascade level and command are forwarded unchanged to the ISO 14443A frame.
		Frame_0010_80 request = new Frame_0010_80(cascadeLevel, command);
		serialConn.SendSingleFrame(request);
		Frame_0010_80 response = serialConn.WaitResponse(Frame_0010_80.class);
		if(response != null){					
			rt = response.GetReturnData();
		}
		return rt;
	}



	@Override
	public String HaltISO14443A() {
		String rt = "";
		// Halt takes no arguments, so the request frame is built empty.
		Frame_0010_81 request = new Frame_0010_81();
		serialConn.SendSingleFrame(request);
		Frame_0010_81 response = serialConn.WaitResponse(Frame_0010_81.class);
		if(response != null){					
			rt = response.GetReturnData();
		}
		return rt;
	}



	@Override
	public String ResetISO14443A(String workMode) {
		String rt = "";
		// The work mode string is passed through to the reset frame unchanged.
		Frame_0010_82 request = new Frame_0010_82(workMode);
		serialConn.SendSingleFrame(request);
		Frame_0010_82 response = serialConn.WaitResponse(Frame_0010_82.class);
		if(response != null){					
			rt = response.GetReturnData();
		}
		return rt;
	}



	@Override
	public String RATSiso14443a(String cid) {
		String rt = "";
		Frame_0010_83 request = new Frame_0010_83(cid);
		serialConn.SendSingleFrame(request);
		Frame_0010_83 response = serialConn.WaitResponse(Frame_0010_83.class);
		if(response != null){					
			rt = response.GetReturnData();
		}
		return rt;
	}



	

	@Override
	public String PPSiso14443a(String cid, String ppsValue) {
		String rt = "";
		// CID and PPS value are forwarded in parameter order.
		Frame_0010_84 request = new Frame_0010_84(cid,ppsValue);
		serialConn.SendSingleFrame(request);
		Frame_0010_84 response = serialConn.WaitResponse(Frame_0010_84.class);
		if(response != null){					
			rt = response.GetReturnData();
		}
		return rt;
	}



	@Override
	public String APDUiso14443a(String apduCmd) {
		String rt = "";
		// The APDU command string is sent in one frame, and the reply text comes back unparsed.
		Frame_0010_85 request = new Frame_0010_85(apduCmd);
		serialConn.SendSingleFrame(request);
		Frame_0010_85 response = serialConn.WaitResponse(Frame_0010_85.class);
		if(response != null){					
			rt = response.GetReturnData();
		}
		return rt;
	}



	@Override
	public String DeselctISO14443A() {
		String rt = "";
		Frame_0010_86 request = new Frame_0010_86();
		serialConn.SendSingleFrame(request);
		Frame_0010_86 response = serialConn.WaitResponse(Frame_0010_86.class);
		if(response != null){					
			rt = response.GetReturnData();
		}
		return rt;
	}



	@Override
	public String ReadMifare(String type, String block, String dataLen,
			String keyComfi, String keyType, String key) {
		String rt = "";
		// ReadMifare places dataLen before keyComfi, whereas WriteMifare puts keyComfi before
		// data, so argument order differs between the two Mifare calls.
		Frame_0010_90 request = new Frame_0010_90(type, block, dataLen,
				 keyComfi, keyType, key) ;
		serialConn.SendSingleFrame(request);
		Frame_0010_90 response = serialConn.WaitResponse(Frame_0010_90.class);
		if(response != null){					
			rt = response.GetReturnData();
		}
		return rt;
	}



	@Override
	public String WriteMifare(String type, String block, String keyComfi,
			String data, String keyType, String key) {
		String rt = "";
		Frame_0010_91 request = new Frame_0010_91(type, block, keyComfi, data, keyType, key) ;
		serialConn.SendSingleFrame(request);
		Frame_0010_91 response = serialConn.WaitResponse(Frame_0010_91.class);
		if(response != null){					
			rt = response.GetReturnData();
		}
		return rt;
	}



	@Override
	public String BlockCommandMifare(String mode, String block,
			String data, String transBlock, String keyComfi,
			String keyType, String key) {
		String rt = "";
		// All seven block-command arguments go to Frame_0010_92 in parameter order, including the
		// transfer block.
		Frame_0010_92 request = new Frame_0010_92(mode, block, data, 
				transBlock, keyComfi, keyType, key) ;
		serialConn.SendSingleFrame(request);
		Frame_0010_92 response = serialConn.WaitResponse(Frame_0010_92.class);
		if(response != null){					
			rt = response.GetReturnData();
		}
		return rt;
	}
	
}
