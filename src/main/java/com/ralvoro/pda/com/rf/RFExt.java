/*
 * Runs the RFExt channel over the link and switch named UHF. open switches off, powers on, waits
 * 20 ms, switches on, waits 50 ms, and only then opens the link; any exception makes it return
 * false. send and recv re-enable the switch before each transfer. Before open, or after close,
 * link is null and they return 0.
 */
package com.ralvoro.pda.com.rf;

import com.ralvoro.pda.com.COM;
import com.ralvoro.port.Adapt;
import com.ralvoro.port.Link;

public class RFExt extends COM {
    private final String switchDev = "UHF";
    Link link = null;

    @Override
    public boolean open(String para) {
        try {
            link = Adapt.getLinkmanagerInstance().getLink(switchDev);
            if(link == null) return false;
            Adapt.getSwitchmanagerInstance().disable(switchDev);
            Adapt.getPowermanagerInstance().enable(switchDev);
            Thread.sleep(20);
            Adapt.getSwitchmanagerInstance().enable(switchDev);
            Thread.sleep(50);
            return link.open(para);
        }catch(Exception e) {
            return false;
        }
    }

    @Override
    public void close() {
        try {
            // Power goes off before the switch. Any exception is swallowed, including one from a
            // null link when open never succeeded, so close reports no failure.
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
