package com.ralvoro.port.x3b;

import com.ralvoro.port.KeyManager;
import com.ralvoro.port.x3a.lib.Switch;

public class X3AKeyManager extends KeyManager {
	/**
	 * Maps raw key codes to KeyManager codes. Any code not listed becomes 0.
	 */
	int keyConvert(int key ) {
		int code = 0;
	    switch ( key ) {
	    case 63:
	    	code = 12;
	    	break;
	    case 67:
	    	code = 1;
	    	break;
	    case 68:
	    	code = 2;
	    	break;
	    case 87:
	    	code = 3;
	    	break;
	    case 88:
	    	code = 4;
	    	break;
	    case 310:
	    	code = 21;
	    	break;
	    case 312:
	    	code = 22;
	    	break;
	    case 311:
	    	code = 31;
	    	break;
	    case 313:
	    	code = 32;
	    	break;
	    }
	    
	    return code;
	}
	
	 @Override
	 protected int getKey() {
		    // Switch.connect(105) serves as the key read. Results of zero or below are returned
		    // unconverted.
		    int key = Switch.connect(105, true);
		    if ( key > 0 ) {
		        key = keyConvert(key);  
		    }
		    return key;
	 }
}
