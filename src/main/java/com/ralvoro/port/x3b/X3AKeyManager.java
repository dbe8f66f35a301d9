/*
 * Reads a raw key code from native Switch.connect with KeyReturn and maps it to KeyManager key
 * constants.
 */
package com.ralvoro.port.x3b;

import com.ralvoro.port.KeyManager;
import com.ralvoro.port.SwitchManager;
import com.ralvoro.port.x3a.lib.Switch;

public class X3AKeyManager extends KeyManager {
	int keyConvert(int key ) {
		// Unlisted raw codes map to 0; for example, 67 becomes KEY_F1.
		int code = 0;
	    switch ( key ) {
	    case 63:
	    	code = KEY_TRIG;
	    	break;
	    case 67:
	    	code = KEY_F1;
	    	break;
	    case 68:
	    	code = KEY_F2;
	    	break;
	    case 87:
	    	code = KEY_F3;
	    	break;
	    case 88:
	    	code = KEY_F4;
	    	break;
	    case 310:
	    	code = KEY_L1;
	    	break;
	    case 312:
	    	code = KEY_L2;
	    	break;
	    case 311:
	    	code = KEY_R1;
	    	break;
	    case 313:
	    	code = KEY_R2;
	    	break;
	    }
	    
	    return code;
	}
	
	 @Override
	 protected int getKey() {
		    int key = Switch.connect(SwitchManager.KeyReturn, true);
		    // Zero or negative results skip conversion, so they reach the caller as they came.
		    if ( key > 0 ) {
		        key = keyConvert(key);  
		    }
		    return key;
	 }
}
