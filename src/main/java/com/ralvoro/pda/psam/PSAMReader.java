package com.ralvoro.pda.psam;

public class PSAMReader {
    /**
     * Built at class load; only slot 0 has a PSAM, others get null.
     */
    private static PSAM psam0 = new BoardPSAM(0);
    public static PSAM getPSAMInstance(int slot)
    {
        if (slot == 0) {
            return	psam0;
        }
        return null;
    }
}
