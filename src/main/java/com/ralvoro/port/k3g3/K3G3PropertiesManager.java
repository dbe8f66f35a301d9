/*
 * Reports which optional modules and model strings the device has, decoded once in the constructor
 * from the ro.serialno property read through SystemUtils. The constructor fills one int per module
 * from single hex digits of the upper-cased serial; support and getDeviceModel then test those
 * ints for a Device code. If the serial is null or shorter than 16 characters, every int stays 0,
 * so support is false and getDeviceModel gives "NONE" for every device.
 */
package com.ralvoro.port.k3g3;

import android.os.Build;

import com.ralvoro.port.Device;
import com.ralvoro.port.PropertiesManager;
import com.ralvoro.util.SystemUtils;

public class K3G3PropertiesManager extends PropertiesManager {
	/**
	 * rfid and scanner hold a whole hex digit from 0 to 15; the other fields are 0 or 1 flags.
	 */
	int rfid = 0;
	int scanner = 0;
	int psam = 0;
	int esam = 0;
	int irda = 0;
	int rs232 = 0;
	int rs485 = 0;
	int mcu = 0;
	int backupBat = 0;
	public K3G3PropertiesManager() {
	    String sn = getSN();
	    if (null == sn) 
	    	return;
	    int tmp;
	    if (sn.length() < 16)
	        return;
	    sn = sn.toUpperCase();
	    // Character 4 sets rfid and character 5 sets scanner, so 'A' gives 10. A character that is
	    // not a hex digit makes parseInt throw NumberFormatException out of the constructor.
	    rfid = Integer.parseInt(sn.charAt(4) + "", 16);
	    scanner = Integer.parseInt(sn.charAt(5) + "", 16);
	    
	    // Character 6 is a bit set: bit 0 sets psam, bit 1 esam and bit 2 irda. For example, '5'
	    // (binary 101) sets psam and irda.
	    tmp = Integer.parseInt(sn.charAt(6) + "", 16);
	    if ((tmp & (1 << 0)) != 0)
	        psam = 1;
	    if ((tmp & (1 << 1)) != 0)
	        esam = 1;
        if ((tmp & (1 << 2)) != 0)
            irda = 1;
        // mcu is set for any serial long enough to decode, whatever its digits.
        mcu = 1;
	    
        // Character 7 uses bit 0 for rs232 and bit 1 for rs485, so '3' sets both.
        tmp = Integer.parseInt(sn.charAt(7) + "", 16);
	    if ((tmp & (1 << 0)) != 0)
	        rs232 = 1;
        if ((tmp & (1 << 1)) != 0)
            rs485 = 1;
        // A leading 'k' in either case counts, because the serial was upper-cased above.
        if (sn.charAt(0) == 'K')
        	backupBat = 1;
	}
	
	public String getVersion() {
        return Build.VERSION.RELEASE;
    }
    
    public String getSN() {
        return SystemUtils.getSystemProperties("ro.serialno");
    }
    
    /**
     * rfid and scanner split into two ranges. 1 to 9 counts as UHF or SCAN, and 10 and above as HF
     * or SCAN2D, so rfid 10 supports HF but not UHF. Unlisted codes fall through to false.
     */
    public boolean support(String strDevice) {
        int device = Device.convertDevice(strDevice);
        if (device < 0)
            return false;
        switch (device) {
        case Device.UHF:
            if (rfid > 0 && rfid < 10)
                return true;
            break;
        case Device.HF:
            if (rfid >= 10)
                return true;
            break;
        case Device.SCAN:
            if (scanner > 0 && scanner < 10)
                return true;
            break;
        case Device.SCAN2D:
            if (scanner >= 10)
                return true;
            break;
        case Device.PSAM:
            if (psam > 0)
                return true;
            break;
        case Device.ESAM:
            if (esam > 0)
                return true;
            break;
        case Device.IRDA:
            if (irda > 0)
                return true;
            break;
        case Device.MCU:
            if (mcu > 0)
                return true;
            break;
        case Device.RS232:
            if (rs232 > 0)
                return true;
            break;
        case Device.RS485:
            if (rs485 > 0)
                return true;
            break;
        case Device.BackupPower:
        	if (backupBat > 0)
        		return true;
        	break;
        }
        return false;
    }
    
    /**
     * UHF and HF share one lookup on rfid, as SCAN and SCAN2D do on scanner, so the model follows
     * the stored digit, not the device asked for. An unmatched device or digit gives "NONE".
     */
    public String getDeviceModel(String strDevice) {
    	int device = Device.convertDevice(strDevice);
        String model = null;
        
        if (device < 0)
        	return "NONE";
        switch (device) {
        case Device.UHF:
        case Device.HF:
        	model = getRFIDModel();
        	break;
        case Device.SCAN:
        case Device.SCAN2D:
        	model = getSCANNERModel();
        	break;
        case Device.ESAM:
        	model = getESAMModel();
        	break;
        case Device.PSAM:
        	model = getPSAMModel();
        	break;
        case Device.IRDA:
        	model = getIRDAModel();
        	break;
        case Device.MCU:
        	model = getMCUModel();
        	break;
        case Device.RS232:
        	model = getRS232Model();
        	break;
        case Device.RS485:
        	model = getRS485Model();
        	break;
        case Device.BackupPower:
        	model = getBackupBatModel();
        	break;         
        default:
        }
        if (model == null)
        	model = "NONE";
        return model;
    }
    
    /**
     * Only rfid values 1, 2 and 10 have model strings; others give null, which getDeviceModel
     * turns into "NONE".
     */
    private String getRFIDModel() {
        switch (rfid) {
        case 1:
            return "CL7206D2";
        case 2:
            return "CL7206D3";
        case 10:
            return "CL7206E1";
        default:
        }
        return null;
    }
    
    private String getSCANNERModel() {
        switch (scanner) {
        case 1:
            return "SE955";
        case 10:
            return "SE4750";
        default:
        }
        return null;
    }
    
    private String getPSAMModel() {
        switch (psam) {
        case 1:
            return "7202PSAM-001";
        default:
        }
        return null;
    }
    
    private String getESAMModel() {
        switch (esam) {
        case 1:
            return "7202ESAM-001";
        default:
        }
        return null;
    }
    
    private String getIRDAModel() {
        switch (irda) {
        case 1:
            return "7202IR-001";
        default:
        }
        return null;
    }
    
    private String getMCUModel() {
        switch (mcu) {
        case 1:
            return "7202MCU-001";
        default:
        }
        return null;
    }
    
    private String getRS232Model() {
        switch (rs232) {
        case 1:
            return "7202RS232-001";
        default:
        }
        return null;
    }
    
    private String getRS485Model() {
        switch (rs485) {
        case 1:
            return "7202RS485-001";
        default:
        }
        return null;
    }
    
    private String getBackupBatModel() {
        switch (backupBat) {
        case 1:
            return "DTR-7202K-061";
        default:
        }
        return null;
    }
}
