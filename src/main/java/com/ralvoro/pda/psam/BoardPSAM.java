/*
 * Opens the PSAM link with the fixed parameter 9600 after enabling power and switch, reads one
 * reply, and returns it as the open result. xfer then passes blocks to the link. Any failure in
 * open yields null.
 */
package com.ralvoro.pda.psam;

import com.ralvoro.port.Adapt;
import com.ralvoro.port.Link;

public class BoardPSAM extends PSAM {
    Link link = null;
    public BoardPSAM(int index) {
        ;
    }

    @Override
    public byte[] open(String para) {
        try {
            link = Adapt.getLinkmanagerInstance().getLink("PSAM");

            Adapt.getPowermanagerInstance().enable("PSAM");
            Adapt.getSwitchmanagerInstance().enable("PSAM");
            boolean ret = link.open("9600");
            if(!ret) return null;

            // There is one read into a 1024-byte buffer. The result is trimmed to the count read,
            // so 12 bytes read gives a 12-byte array, and 0 or a negative count gives null.
            byte[] buf = new byte[1024];
            int len = link.read(buf);
            if(len <= 0) return null;

            byte[] atr = new byte[len];
            System.arraycopy(buf, 0, atr, 0, len);
            return atr;
        }catch(Exception e)
        {
            return null;
        }
    }

    @Override
    public void close() {
        // The link closes before power and switch; if open found none, only the disables run.
        try {
            if (link != null) link.close();
            link = null;
            Adapt.getPowermanagerInstance().disable("PSAM");
            Adapt.getSwitchmanagerInstance().disable("PSAM");
        }catch(Exception e){
        }
    }

    @Override
    public byte[] xfer(byte[] blk, int offs, int len) {
        if(link == null) return null;
        return link.xfer(blk, offs, len);
    }

    protected void finalize() throws Throwable{
        close();
    }
}
