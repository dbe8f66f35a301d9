/*
 * Abstract byte channel with open, close, send, recv and input clearing; the whole-array send and
 * recv forms pass 0 and buf.length to the ranged forms.
 */
package com.ralvoro.pda.com;

public abstract class COM {
    public abstract boolean open(String para);

    public abstract void close();

    public abstract int send(byte[] buf, int offs, int len);

    public abstract int recv(byte[] buf, int offs, int len);

    public int send(byte[] buf){
        if(buf == null) return 0;
        return send(buf, 0, buf.length);
    }

    public int recv(byte[] buf){
        if(buf == null) return 0;
        return recv(buf, 0, buf.length);
    }

    public abstract void clear_input();
}
