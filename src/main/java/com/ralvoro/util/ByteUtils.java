package com.ralvoro.util;

/**
 * 工具类: 字节处理相关.
 */
public class ByteUtils {


    /**
     * 获取缓冲区中 2 个字节的值, BE读取模式.
     *
     * @param buf    字节缓冲区
     * @param offset 起始位置
     */
    public static short toBE16(byte[] buf, int offset) {
        // A null or too-short buffer yields 0, which looks the same as bytes that encode 0.
        if ((buf == null) || (buf.length < offset + 2)) return 0;
        // & 0xff stops sign extension. {0x12, 0x34} gives 0x1234, and {0xFF, 0xFE} gives -2 after
        // the short cast.
        int value = (buf[offset] & 0xff);
        value <<= 8;
        value |= (buf[offset + 1] & 0xff);
        value = (value & 0xffff);
        return (short) value;
    }

    /**
     * 获取缓冲区开始的 2 个字节的值, BE读取模式.
     *
     * @param buf 字节缓冲区
     */
    public static short toBE16(byte[] buf) {
        if (buf == null) return 0;
        return toBE16(buf, 0);
    }


    /**
     * 获取缓冲区中 2 个字节的值, 小端模式.
     * @param buf    字节缓冲区
     * @param offset 起始位置
     */
    public static short toLE16(byte[] buf, int offset) {
        if ((buf == null) || (buf.length < offset + 2)) return 0;
        // The second byte is the high byte: {0x34, 0x12} gives 0x1234.
        short value = (short)(buf[offset + 1] & 0xff);
        value = (short)(value << 8);
        value |= (short)(buf[offset + 0] & 0xff);
        return value;
    }

    /**
    * 获取缓冲区开始的 2 个字节的值, 小端模式
    * @param buf 字节缓冲区
    */
    public static short toLE16( byte[] buf ) {
        if ( buf == null ) return 0;
        return toLE16(buf, 0 );
    }

    /**
     * 获取缓冲区中 4 个字节的值, 大端模式
     * @param buf    字节缓冲区
     * @param offset 起始位置
     */
    public static int toBE32(byte[] buf, int offset) {
        if ((buf == null) || (buf.length < offset + 4)) return 0;
        // Four bytes fill all 32 bits, so values from 0x80000000 up come out negative.
        int value = (buf[offset + 0] & 0xFF); value = (value << 8);
        value |= (buf[offset + 1] & 0xFF); value = (value << 8);
        value |= (buf[offset + 2] & 0xFF); value = (value << 8);
        value |= (buf[offset + 3] & 0xFF);
        return value;
    }

    /**
     * 获取缓冲区开始的 4 个字节的值, 大端读取模式.
     * @param buf 字节缓冲区
     */
    public static int toBE32( byte[] buf ) {
        if ( buf == null ) return 0;
        return toBE32(buf, 0 );
    }

    /**
     * 将字节数组颠倒
     * @param array 字节数组
     * @param off   颠倒数组的起始位置
     * @param len   颠倒的长度
     */
    public static void reverse(byte[] array, int off, int len) {
        // Invalid ranges are ignored silently. The array is reversed in place, and an odd length
        // leaves the middle byte where it is.
        if (array == null || off < 0 || len <= 0 || off + len > array.length) { return; }
        for (int i = off, j = off + len - 1; i < off + (len >> 1); i++, j--) {
            byte tmp = array[i];
            array[i] = array[j];
            array[j] = tmp;
        }
    }

    /**
     * 将字节数组颠倒
     * @param array 字节数组
     */
    public static void reverse(byte[] array) {
        if (array == null) { return; }
        reverse(array, 0, array.length);
    }

}
