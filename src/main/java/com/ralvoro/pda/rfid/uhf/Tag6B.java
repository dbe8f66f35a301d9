/*
 * Holds the UHF reader passed in; no tag operations are defined.
 */
package com.ralvoro.pda.rfid.uhf;

public class Tag6B {
	UHF uhfReader = null;
	public Tag6B(UHF reader){
		uhfReader = reader;
	}

}
