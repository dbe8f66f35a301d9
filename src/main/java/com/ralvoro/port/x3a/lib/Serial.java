/*
 * Opens a serial device node through native code and wraps the returned file descriptor in input
 * and output streams that share it. The native setters and close act on that same open port, and
 * setOption applies speed, parity, data bits and stop bits in that order.
 */
package com.ralvoro.port.x3a.lib;

import android.util.Log;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Serial {

    public static final int PARITY_NONE = 0;
	public static final int PARITY_ODD = 1;
	public static final int PARITY_EVEN = 2; 
	
    private static final String TAG = "serial";
    
    private FileDescriptor fd;
    private FileInputStream fileInputStream;
    private FileOutputStream fileOutputStream;

    public Serial(File device) throws SecurityException, IOException {
    	
        /* Check access permission */
        if (!device.canRead() || !device.canWrite()) { 
        	// The check runs before the native open, so an inaccessible node fails here rather
        	// than in native code.
        	throw new SecurityException(); 
        }
                

        fd = open(device.getAbsolutePath());
        // A null descriptor becomes an IOException, so a constructed Serial always has both
        // streams.
        if (fd == null) {
	       	Log.e(TAG, "native open returns null");
	        throw new IOException();
        }
        
        fileInputStream = new FileInputStream(fd);
        fileOutputStream = new FileOutputStream(fd);
    }

    // Getters
    public InputStream getInputStream() {
    	return fileInputStream;
    } 

    public OutputStream getOutputStream() {
    	return fileOutputStream;
    }
    
    // JNI
    private native static FileDescriptor open(String path);
    public native void close();
    public native void setSpeed(int baudrate);
	public native void setParity(int parity);
	public native void setDataBits(int dataBits);
	public native void setStopBits(int stopBits);

    static {
    	System.loadLibrary("pda");
    }
    
	public void setOption(int baudrate, int parity, int databits, int stopbits) {
		setSpeed(baudrate);
		setParity(parity);
		setDataBits(databits);
		setStopBits(stopbits);
	}
	
	public void flushInput() {
		try {
			// Discards only what available() reports at this moment; bytes arriving later stay,
			// and an IOException is printed and ignored.
			fileInputStream.skip(fileInputStream.available());
		} catch ( IOException e ) {
			e.printStackTrace();
		}
	}
}
