package com.ralvoro.pda.psam;

public class PSAMReader {
    /**
     * Built at class load; only depot 0 has a PSAM, others get null.
     */
    private static PSAM psam0 = new BoardPSAM(0);
    public static PSAM getPSAMInstance(int depot)
    {
        if (depot == 0) {
            return	psam0;
        }
        return null;
    }
}
