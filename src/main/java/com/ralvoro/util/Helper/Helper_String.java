/*
 * Formats bytes as upper-case hex, parses hex back, and pads strings to a fixed width. Every array
 * formatter goes through Bytes2String.
 */
package com.ralvoro.util.Helper;

public class Helper_String {
    /**
     * Upper-case hex, two digits a byte and no separator: {0x0A, 0xFF} gives "0AFF".
     */
    public static String PrintHexString(byte[] b) {
        return Bytes2String(b, 0, b.length);
    }

    public static String PrintHexString(byte b) {
        // Masking first keeps a negative byte at two digits, so (byte) -1 prints as FF.
        return String.format("%02X", b & 0xff);
    }

    public static String Bytes2String(byte[] b) {
        return Bytes2String(b, 0, b.length);
    }

    public static String Bytes2String(byte[] b, int offset, int length) {
        // Exactly length bytes are read from offset, so that range must lie inside b.
        StringBuilder sb = new StringBuilder(length * 2);
        for (int i = offset; i < offset + length; i++) {
            sb.append(PrintHexString(b[i]));
        }
        return sb.toString();
    }

    /**
     * Reads hex in either case, two digits a byte; spaces are skipped. A null or empty string
     * gives an empty array, and a non-hex digit throws NumberFormatException.
     */
    public static byte[] hexStringToBytes(String hex) {
        if (hex == null)
            return new byte[0];
        hex = hex.replace(" ", "");
        // The array holds length / 2 bytes, so with an odd digit count the last digit is not read:
        // "ABC" gives {0xAB}.
        byte[] rt = new byte[hex.length() / 2];
        for (int i = 0; i < rt.length; i++) {
            rt[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return rt;
    }

    /**
     * Pads on the left with c up to totalWidth characters; a longer string is returned as it is.
     */
    public static String PadLeft(String s, int totalWidth, char c) {
        StringBuilder sb = new StringBuilder();
        // Adds one c for each character that s is short of totalWidth, and none when s is already
        // that wide: ("7", 3, '0') gives "007".
        for (int i = s.length(); i < totalWidth; i++) {
            sb.append(c);
        }
        return sb.append(s).toString();
    }

    public static String PadRight(String s, int totalWidth, char c) {
        StringBuilder sb = new StringBuilder(s);
        while (sb.length() < totalWidth) {
            sb.append(c);
        }
        return sb.toString();
    }
}
