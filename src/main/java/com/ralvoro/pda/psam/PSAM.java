/*
 * Abstract card interface; the whole-array xfer passes 0 and blk.length to the ranged form.
 */
package com.ralvoro.pda.psam;

public abstract class PSAM {
    public abstract byte[] open(String para);

    public abstract void close();

    public abstract byte[] xfer(byte[] blk, int offs, int len);

    public byte[] xfer(byte[] blk){
        if(blk == null) return null;
        return xfer(blk, 0, blk.length);
    }
}
