/*
 * Wraps the vendor BarCodeReader 2D engine. The constructor loads native libraries for the SDK
 * level; open connects reader 1, registers this object as decode callback and sets parameters.
 * decode starts the engine and waits on lock; onDecodeComplete, on the reader's callback thread,
 * copies the result into codeData and notifies, while cancel notifies with no data. busy and
 * codeData are only changed under lock, so a result is kept only while a decode is waiting.
 */
package com.ralvoro.pda.scanner.scanner2d;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.ralvoro.pda.scanner.Scanner;
import com.ralvoro.util.Lock;
import com.zebra.adc.decoder.BarCodeReader;

public class SE4750 extends Scanner implements BarCodeReader.DecodeCallback{

	private BarCodeReader bcr = null;
	void loadLib(){
		System.loadLibrary("IAL");
		System.loadLibrary("SDL");
		// SDK 19 and above loads barcodereader44, SDK 18 barcodereader43, older releases
		// barcodereader; open likewise uses the context-taking open from SDK 18.
		if(Build.VERSION.SDK_INT >= 19)System.loadLibrary("barcodereader44");
		else if(Build.VERSION.SDK_INT >= 18)System.loadLibrary("barcodereader43");
		else
			System.loadLibrary("barcodereader");
	}
	public SE4750(){
		loadLib();
	}
	public boolean open(Context ctx) {
		if(ctx == null)return(false);
		try{
			if(Build.VERSION.SDK_INT >= 18)bcr = BarCodeReader.open(1,ctx);
			else
				bcr = BarCodeReader.open(1);
			Thread.sleep(150);
			if(bcr == null)return(false);
			bcr.setDecodeCallback(this);
			bcr.setParameter(765, 0);
			// 100 * 255 / 100 is 255, which setIllumination turns into level 10, the highest it
			// passes on.
			setIllumination(100 * 255 / 100);
			return(true);
		}catch(Exception ex){
			
		}
		return(false);
	}

	public void close() {
		if(bcr != null){
			bcr.release();
			bcr = null;
		}
		try {
			Thread.sleep(50);
		} catch (InterruptedException e) {
		}

	}

	public boolean support(String type) {
		return(false);
	}

	public boolean setSupport(String type, boolean on) {
		return(false);
	}
	private byte[] codeData = null;
	private boolean busy = false;
	private Lock lock = new Lock();
	/**
	 * Waits up to timeout ms for onDecodeComplete or cancel(); returns null on timeout, cancel,
	 * start failure or while another decode is running.
	 */
	public byte[] decode(int timeout) {
		if(bcr == null)return(null);
		synchronized(lock){
			// Because lock.wait releases the monitor, a second caller can get here mid-decode;
			// returning null keeps it from clearing the running decode's codeData.
			if(busy)return(null);
			busy = true;
			codeData = null;
			try{
				bcr.startDecode();
			}catch(Exception ex){
				busy = false;
				return(null);
			}
			try{
				// The wait ends on data, cancel, timeout or a spurious wakeup; in every case but
				// data codeData is still null.
				lock.wait(timeout);
			}catch(InterruptedException e){}
			try {
				// The engine is stopped on every exit so it does not keep decoding after a timeout
				// or cancel.
				bcr.stopDecode();
			} catch (Exception e) {}
			busy = false;
			return(codeData);
		}
	}

	public void cancel() {
		synchronized(lock){
			busy = false;
			lock.notifyAll();
		}
	}
	public void onDecodeComplete(int symbology, int length, byte[] data, BarCodeReader reader) {
		Log.d("Scanner", "开始回调事件.");
		byte[] code = null;
		try{
			if(length>0){
				bcr.stopDecode();
				if(symbology == 105){
					code = data;
				}
				else if(symbology == 153){
					// Concatenate the segments: each has 2 header bytes, a length byte and its data.
					symbology = data[0];
					// Example: count 2 with segments (h,h,3,a,b,c) and (h,h,1,d) joins into
					// a,b,c,d followed by 0; the result keeps data's full length, padded with
					// zeros after the joined bytes.
					int count = data[1],index=2,j=0,dpos=0;
					byte[] data1 = new byte[data.length];
					for(int i=0;i<count;i++){
						index += 2;j = data[index++] & 0xff;
						System.arraycopy(data, index, data1, dpos, j);
						index += j;
						dpos += j;
					}
					data1[dpos] = 0;
					data = data1;
				}
				code = data;
				synchronized(lock){
					// A result arriving after timeout or cancel finds busy false and is dropped;
					// the kept copy belongs to this object, not the reader.
					if(busy){
						codeData = new byte[code.length];
						System.arraycopy(code, 0, codeData, 0, code.length);
						lock.notifyAll();
					}
				}
			}
			else
				switch(length){
				case 0:
					Log.e("Scanner", "DECODE_STATUS_TIMEOUT！");
					break;
				case -1:
					Log.e("Scanner", "DECODE_STATUS_CANCELED！");
					break;
				case -2:
					Log.e("Scanner", "DECODE_STATUS_ERROR！");
					break;
				default:
					Log.e("Scanner", "unknow status！");
					break;
				}
		}catch(Exception ex){
			Log.e("Scanner", "解析数据发生异常！");
		}
	}
	public void onEvent(int event, int info, byte[] data, BarCodeReader reader){
	}
	protected void finalize(){
		close();
	}
	@Override
	public void setIllumination(int value) {
		try{
			// Integer division by 24 then clamping: 255 gives 10, 264 gives 11 which becomes 0,
			// and negatives become 0.
			value /= 24;
			if(value > 10)value=0;if(value<0)value = 0;
			bcr.setParameter(764, value);
		}catch(Exception ex){}
	}
}
