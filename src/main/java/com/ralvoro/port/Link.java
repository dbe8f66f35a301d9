/*
 * Abstract byte channel to a peripheral, opened with a parameter string such as SE955's
 * "9600:N:8:1". The single-array read, write and xfer forms cover the whole array through the
 * offset and length forms; SE955 treats a read result above zero as bytes received.
 */
package com.ralvoro.port;

abstract public class Link {
	abstract public boolean open(String param);
	abstract public void close();
	abstract public int write(byte[] buf,int offset,int length);
	abstract public int read(byte[] buf,int offset,int length);
	public int write(byte[] buf){ return(write(buf,0,buf.length));}
	public int read(byte[] buf){ return(read(buf,0,buf.length));}
	abstract public void clear_input();
	abstract public void clear_output();
	abstract public byte[] xfer(byte[] buf,int offset,int length);
	public byte[] xfer(byte[] buf){
		return(xfer(buf,0,buf.length));
	}
}
