/*
 * Declares a frame subclass that adds no fields or methods to BaseFrame.
 */
package com.ralvoro.pda.rfid.cl06x.protocol;

public class Frame_0100_00 extends BaseFrame {
}
