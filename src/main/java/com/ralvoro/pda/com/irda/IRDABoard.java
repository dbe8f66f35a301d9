/*
 * Drives the IRDA device through a Link from Adapt. open enables power, then switch, with no
 * pause, and opens the link with para. send and recv enable the switch again before each transfer
 * and ignore failures of that step. close disables power, then switch, then closes the link,
 * swallowing any exception.
 */
package com.ralvoro.pda.com.irda;

import com.ralvoro.pda.com.COM;
import com.ralvoro.port.Adapt;
import com.ralvoro.port.Link;

public class IRDABoard extends COM {
    private final String switchDev = "IRDA";
    Link link = null;

    @Override
    public boolean open(String para) {
        try {
            link = Adapt.getLinkmanagerInstance().getLink(switchDev);
            // A missing link fails open before any power or switch change is made.
            if(link == null) return false;
            Adapt.getPowermanagerInstance().enable(switchDev);
            Adapt.getSwitchmanagerInstance().enable(switchDev);
            return link.open(para);
        }catch(Exception e) {
            return false;
        }
    }

    @Override
    public void close() {
        try {
            Adapt.getPowermanagerInstance().disable(switchDev);
            Adapt.getSwitchmanagerInstance().disable(switchDev);
            link.close();
            link = null;
        }catch(Exception e){
        }
    }

    @Override
    public int send(byte[] buf, int offs, int len) {
        if(buf == null) return 0;
        if(link == null ) return 0;
        try {
            Adapt.getSwitchmanagerInstance().enable(switchDev);
        }catch(Exception e){ }
        return link.write(buf, offs, len);
    }

    @Override
    public int recv(byte[] buf, int offs, int len) {
        if(buf == null) return 0;
        if(link == null ) return 0;
        try {
            Adapt.getSwitchmanagerInstance().enable(switchDev);
        }catch(Exception e){
        }
        return link.read(buf, offs, len);
    }

    @Override
    public void clear_input(){
        if(link == null) return;
        link.clear_input();
    }

    protected void finalize() throws Throwable{
        close();
    }
}
