/*
 * Callback that receives each tag decoded from an upload frame.
 */
package com.ralvoro.pda.rfid;

public interface IAsynchronousMessage {


    //输出标签
    void OutPutEPC(EPCModel epc);
}
