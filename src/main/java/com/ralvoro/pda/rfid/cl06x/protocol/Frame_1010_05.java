/*
 * Declares an empty class with no members, and it neither builds nor decodes a frame.
 */
package com.ralvoro.pda.rfid.cl06x.protocol;

public class Frame_1010_05
{
}
