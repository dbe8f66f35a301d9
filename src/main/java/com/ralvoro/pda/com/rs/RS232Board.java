/*
 * Drives the RS232 link from Adapt. open enables power, then switch. close disables the switch
 * before power, the reverse of the ESAM and IRDA order. send and recv re-enable the switch before
 * each transfer and return 0 when buf is null or no link is held.
 */
package com.ralvoro.pda.com.rs;

import com.ralvoro.pda.com.COM;
import com.ralvoro.port.Adapt;
import com.ralvoro.port.Link;

public class RS232Board extends COM {
    Link link = null;

    @Override
    public boolean open(String para){
        try {
            link = Adapt.getLinkmanagerInstance().getLink("RS232");
            if (link == null) return false;

            Adapt.getPowermanagerInstance().enable("RS232");
            Adapt.getSwitchmanagerInstance().enable("RS232");
            // The link opens only after power and switch are on; para passes through unchanged,
            // and the link's result becomes open's result.
            return link.open(para);
        }catch(Exception e) {
            return false;
        }
    }

    public void close() {
        try {
            Adapt.getSwitchmanagerInstance().disable("RS232");
            Adapt.getPowermanagerInstance().disable("RS232");
            link.close();
            link = null;
        }catch(Exception e){
        }
    }

    public int send(byte[] buf, int offs, int len) {
        if(buf == null) return 0;
        if(link == null) return 0;
        try {
            Adapt.getSwitchmanagerInstance().enable("RS232");
        }catch (Exception e){}
        return (link.write(buf, offs, len));
    }

    public int recv(byte[] buf, int offs, int len) {
        if(buf == null) return 0;
        if(link == null) return 0;
        try {
            Adapt.getSwitchmanagerInstance().enable("RS232");
        }catch (Exception e){}
        return(link.read(buf, offs, len));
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
