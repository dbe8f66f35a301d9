/*
 * Drives the ESAM device through a Link obtained from Adapt. It brings up power and switch before
 * opening and takes both down on close. send and recv re-enable the switch before each transfer,
 * ignoring any failure there, then pass the range to the link. Until open finds a link, and after
 * close, link is null, so send and recv return 0 and clear_input does nothing.
 */
package com.ralvoro.pda.com.esam;

import com.ralvoro.pda.com.COM;
import com.ralvoro.port.Adapt;
import com.ralvoro.port.Link;

public class ESAMBoard  extends  COM {
    private final String switchDev = "ESAM";
    Link link = null;


    @Override
    public boolean open(String para) {
        try {
            link = Adapt.getLinkmanagerInstance().getLink(switchDev);
            if(link == null) return false;
            // The order is switch off, power on, a 20 ms pause, switch on, a 50 ms pause, then
            // open; any exception, including an interrupted sleep, makes open return false.
            Adapt.getSwitchmanagerInstance().disable(switchDev);
            Adapt.getPowermanagerInstance().enable(switchDev);
            Thread.sleep(20);
            Adapt.getSwitchmanagerInstance().enable(switchDev);						
            Thread.sleep(50);
            return link.open(para);
        }catch(Exception e)
        {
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
        try{
            Adapt.getSwitchmanagerInstance().enable("ESAM");
        }catch(Exception e){
        }
        return link.write(buf, offs, len);
    }

    @Override
    public int recv(byte[] buf, int offs, int len) {
        if(buf == null) return 0;
        if(link == null ) return 0;
        try{
            Adapt.getSwitchmanagerInstance().enable("ESAM");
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
