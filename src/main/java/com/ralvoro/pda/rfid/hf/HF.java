/*
 * Declares the HF reader contract: opening and closing a connection with a log callback, reading
 * reader information, setting serial parameters, and commands for ISO 15693 tags, ISO 14443A cards
 * and Mifare blocks. Every operation other than the two connection methods returns a string, and
 * all their parameters are strings, so encoding requests and interpreting replies is left to the
 * implementation.
 */
package com.ralvoro.pda.rfid.hf;

import com.ralvoro.pda.rfid.IAsynchronousMessage;

public abstract class  HF {

	public abstract boolean OpenConnect(IAsynchronousMessage log);

	public abstract void CloseConnect();


	public abstract String GetReaderInformation();


	public abstract String SetReaderSerialPortParam(String serialPortParam);

	public abstract String GetISO15693SN(String slot, String inventoryMode);


	public abstract String ReadISO15693(String byteStart, String byteCount, String pwd);

	public abstract String WriteISO15693(String pwd, String byteStart, String byteCount, String writeData);

	public abstract String LockISO15693(String pwd, String byteStart);


	public abstract String GetStateISO15693(String addr);



	public abstract String GetISO14443ASN(String cascadeLevel,String command);

	public abstract String HaltISO14443A();

	public abstract String ResetISO14443A(String workMode);

	public abstract String RATSiso14443a(String cid);


	public abstract String PPSiso14443a(String cid,String ppsValue);


	public abstract String APDUiso14443a(String apduCmd);


	public abstract String DeselctISO14443A();


	public abstract String ReadMifare(String type,String block,String dataLen,String keyComfi,String keyType,String key);



	public abstract String WriteMifare(String type,String block,String keyComfi,String data,String keyType,String key);

	public abstract String BlockCommandMifare(String mode,String block,String data,String transBlock,String keyComfi,String keyType,String key);
}
