/*
 * Computes a running CRC-16 over byte ranges. The value lives in the instance, so successive
 * update calls continue one checksum.
 */
package com.ralvoro.util.Helper;

/**
 * CRC-16 with polynomial 0x8005, most significant bit first, starting from 0 and with no final
 * XOR: the value that Helper_Protocol's table gives byte by byte.
 */
public class CRC16 {
    private int crc = 0;

    /**
     * Folds length bytes from offset into the running value and returns it (0..0xFFFF).
     */
    public int update(byte[] data, int offset, int length) {
        for (int i = offset; i < offset + length; i++) {
            crc ^= (data[i] & 0xff) << 8;
            for (int bit = 0; bit < 8; bit++) {
                // For the single byte 0x01, 0x0100 shifts up to 0x8000 in seven steps, and the
                // eighth step gives 0x8005.
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x8005 : crc << 1;
            }
            // Bits pushed above bit 15 never reach the lower ones, so masking once per byte is
            // enough.
            crc &= 0xffff;
        }
        return crc;
    }
}
