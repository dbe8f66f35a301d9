/*
 * Drives the RS485 link with a second switch, RS485Send, that is toggled on each transfer. open
 * enables RS485 power, the RS485 switch and RS485Send, then opens the link. close disables all
 * three and closes the link, swallowing any exception. Before a link is held, send and recv return
 * 0.
 */
package com.ralvoro.pda.com.rs;

import com.ralvoro.pda.com.COM;
import com.ralvoro.port.Adapt;
import com.ralvoro.port.Link;

public class RS485Board extends COM  {
    private final String switchDev = "RS485Send";
    Link link = null;

    @Override
    public boolean open(String para) {
        try {
            link = Adapt.getLinkmanagerInstance().getLink("RS485");
            if(link == null) return false;
            Adapt.getPowermanagerInstance().enable("RS485");
            Adapt.getSwitchmanagerInstance().enable("RS485");
            Adapt.getSwitchmanagerInstance().enable(switchDev);
            return link.open(para);
        }catch(Exception e) {
            return false;
        }
    }

    @Override
    public void close() {
        try {
            Adapt.getPowermanagerInstance().disable("RS485");
            Adapt.getSwitchmanagerInstance().disable("RS485");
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
            Adapt.getSwitchmanagerInstance().enable("RS485");
            Adapt.getSwitchmanagerInstance().enable(switchDev);
        }catch(Exception e){ }
        return link.write(buf, offs, len);
    }

    @Override
    public int recv(byte[] buf, int offs, int len) {
        if(buf == null) return 0;
        if(link == null ) return 0;
        try {
            Adapt.getSwitchmanagerInstance().enable("RS485");
            // recv turns RS485Send off while send turns it on, so its state follows the latest
            // transfer. Failures of these switch calls are ignored, and the link call still runs.
            Adapt.getSwitchmanagerInstance().disable(switchDev);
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
