/*
 * A static initializer builds one CL06DX when the class loads and wraps that same reader in the
 * shared Tag6B, Tag6C, UHFConifg and TagEM helpers.
 */
package com.ralvoro.pda.rfid.uhf;

import com.ralvoro.pda.rfid.uhf.cl06dx.CL06DX;

public class UHFReader{
	public static UHFConifg _Config = null;
	public static Tag6C _Tag6C = null;
	public static Tag6B _Tag6B = null;
	public static TagEM _TagEM = null;
	private static UHF reader;
	static{
		reader = new CL06DX();
		_Tag6B = new Tag6B(reader);
		_Tag6C = new Tag6C(reader);
		_Config = new UHFConifg(reader);
		_TagEM = new TagEM(reader);
	}
	public static UHF getUHFInstance(){
		return reader;
	}
}
