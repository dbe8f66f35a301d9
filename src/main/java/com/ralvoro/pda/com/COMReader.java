/*
 * Maps a name to one shared COM per kind: IRDA, ESAM, RS232, RS485 or RFExt. Each getter builds
 * its board on its first call and returns that same instance afterwards, so all callers share one
 * board object and whatever open state it holds.
 */
package com.ralvoro.pda.com;

import com.ralvoro.pda.com.esam.ESAMBoard;
import com.ralvoro.pda.com.irda.IRDABoard;
import com.ralvoro.pda.com.rf.RFExt;
import com.ralvoro.pda.com.rs.RS232Board;
import com.ralvoro.pda.com.rs.RS485Board;

public class COMReader {
    private static COM irdaCom = null;
    private static COM esamCom = null;
    private static COM rs232Com = null;
    private static COM rs485Com = null;
    private static COM rfextCom = null;

    public static COM getIrdaCom()
    {
        if( irdaCom == null )
        {
            irdaCom = new IRDABoard();
        }
        return irdaCom;
    }

    public static COM getEsamCom()
    {
        if(esamCom == null)
        {
            esamCom = new ESAMBoard();
        }
        return esamCom;
    }

    public static COM getRs232Com()
    {
        if(rs232Com == null)
        {
            rs232Com = new RS232Board();
        }
        return rs232Com;
    }

    public static COM getRs485Com()
    {
        if(rs485Com == null)
        {
            rs485Com = new RS485Board();
        }
        return rs485Com;
    }

    public static COM getRfextCom()
    {
        if(rfextCom == null)
        {
            rfextCom = new RFExt();
        }
        return rfextCom;
    }

    public static COM getCOMInstance(String name)
    {
        if(name == null) return null;
        // Names match ignoring case, so "rs232" and "Rs232" both give the RS232 board; any name
        // outside the five gives null.
        if(name.equalsIgnoreCase("IRDA"))   return getIrdaCom();
        else if(name.equalsIgnoreCase("ESAM"))  return getEsamCom();
        else if(name.equalsIgnoreCase("RS232")) return getRs232Com();
        else if(name.equalsIgnoreCase("RS485")) return getRs485Com();
        else if(name.equalsIgnoreCase("RFExt")) return getRfextCom();
        else return null;
    }
}
