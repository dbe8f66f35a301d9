/*
 * Drives a 1D scanner over a serial Link from the link manager. open turns the trigger switch off,
 * powers and switches the device on, and opens the link with "9600:N:8:1". decode raises the
 * trigger switch and polls the link every 50 ms, gathering bytes until a read returns nothing
 * after data has arrived or the time limit passes. cancel clears busy from another thread to end
 * that loop early. close undoes open's steps and drops the link, so open must run again before the
 * next decode.
 */
package com.ralvoro.pda.scanner.scanner1d;

import android.content.Context;

import com.ralvoro.pda.scanner.Scanner;
import com.ralvoro.port.Adapt;
import com.ralvoro.port.Link;

public class SE955 extends Scanner {
	
	private Link link = null;
	public	boolean open(Context ctx){
		try{
			// A missing link returns false before any power or switch change is made.
			if((link = Adapt.getLinkmanagerInstance().getLink("1DSCANNER"))==null)return false;
			Adapt.getSwitchmanagerInstance().disable("TrigScanner");
			Adapt.getPowermanagerInstance().enable("1DSCANNER");
			Adapt.getSwitchmanagerInstance().enable("1DSCANNER");
			if(!link.open("9600:N:8:1"))return false;
			Thread.sleep(200);
			return true;
		}catch(Exception ex){
			
		}
		return false;
	}
	public void close(){
		try{
			Adapt.getSwitchmanagerInstance().disable("TrigScanner");
			Adapt.getPowermanagerInstance().disable("1DSCANNER");
			Adapt.getSwitchmanagerInstance().disable("1DSCANNER");
			link.close();
			link = null;
			Thread.sleep(50);
		}catch(Exception ex){}

	}

	volatile boolean busy = false;
	synchronized public byte[] decode(int timeout) {
		final int wait = 50;
		int recvlen = 0;
		byte[] recvbuf = new byte[1024];
		if(busy)return(null);
		try{
			long startTime = System.currentTimeMillis();
			busy = true;
			Adapt.getSwitchmanagerInstance().enable("1DSCANNER");
			Thread.sleep(10);
			// Stale input is cleared before the trigger goes up, so only bytes from this scan are
			// returned.
			link.clear_input();
			Adapt.getSwitchmanagerInstance().enable("TrigScanner");

			boolean recvflag = false;
			// The counter advances by 50 per poll, so a 3000 ms limit allows at most 60 polls;
			// reads append at recvlen, and once the 1024-byte buffer is full the requested length
			// is zero.
			for(int i=0;i<timeout&&busy;i += wait){
				Thread.sleep(wait);
				int ret = link.read(recvbuf,recvlen,recvbuf.length - recvlen);
				if(ret > 0){
					recvflag = true;
					recvlen += ret;
				}
				else if(recvflag || System.currentTimeMillis() - startTime > timeout){
					//收到过数据并且现在没有数据了说明已经全收完了，或者已经超时，退出。
					break;
				}
			}
			Adapt.getSwitchmanagerInstance().disable("TrigScanner");
		}catch(Exception ex){
		}
		// busy is cleared even after an exception; the result is trimmed to the bytes received, or
		// null if none arrived.
		busy = false;
		if(recvlen > 0){
			byte[] data = new byte[recvlen];
			System.arraycopy(recvbuf,0, data, 0, recvlen);
			return(data);
		}
		return(null);
	}
	
	public void cancel() {
		busy = false;
	}

	@Override
	protected void finalize ()throws Throwable{
		close();
	}
	@Override
	public boolean support(String type) {
		return(false);
	}
	@Override
	public boolean setSupport(String type, boolean on) {
		return(false);
	}
	@Override
	public void setIllumination(int value) {
	}
}
