/*
 * Converts between big-endian byte arrays and short or int values, reading only the first two or
 * four bytes.
 */
package com.ralvoro.util.Helper;

/**
 * Multi-byte values on the wire are big-endian, like the frame length: 0x1234 is {0x12, 0x34}.
 */
public class Helper_Byte {
    public static short byte2Short(byte[] b) {
        // Masking with 0xff stops sign extension, so {0xFF, 0xFE} gives (short) -2.
        return (short) (((b[0] & 0xff) << 8) | (b[1] & 0xff));
    }

    public static byte[] short2Byte(short s) {
        return new byte[] { (byte) (s >> 8), (byte) s };
    }

    public static int byte2Int(byte[] b) {
        return ((b[0] & 0xff) << 24) | ((b[1] & 0xff) << 16) | ((b[2] & 0xff) << 8) | (b[3] & 0xff);
    }

    public static byte[] int2Byte(int i) {
        return new byte[] { (byte) (i >> 24), (byte) (i >> 16), (byte) (i >> 8), (byte) i };
    }
}
