/*
 * Lazily picks one Scanner driver from the model the properties manager reports for "SCANNER" and
 * caches it in the static field for later calls.
 */
package com.ralvoro.pda.scanner;

import com.ralvoro.pda.scanner.scanner1d.SE955;
import com.ralvoro.pda.scanner.scanner2d.SE4750;
import com.ralvoro.port.Adapt;

public class ScanReader {
	
	public static Scanner scanner = null;
	public static Scanner getScannerInstance(){
		if(scanner!=null)return scanner;
		
		String type = Adapt.getPropertiesInstance().getDeviceModel("SCANNER");
		// A null or unrecognised model returns null and caches nothing, so the lookup runs again
		// on the next call.
		if(type == null)return null;
		if (type.equalsIgnoreCase("SE955")) {
				scanner = new SE955();
		}
		else if (type.equalsIgnoreCase("SE4750")) {
			scanner = new SE4750();
		}
		return (scanner);
	}
}
