/*
 * Computes 16-bit CRCs and converts between integers and 2- or 4-byte arrays in both byte orders.
 * CRC16_CalculateByte folds one byte into a running value using the lookup table, and CRC16_8005_1
 * chains it over a buffer. The conversion helpers build big-endian arrays directly or by reversing
 * a little-endian layout with Reverse. Reverse also turns little-endian input into the order that
 * the read loops expect, and the hex helpers delegate to Helper_String.
 */
package com.ralvoro.util.Helper;

public class Helper_Protocol {
    /**
     * Holds 256 entries, one for each value of the index byte computed in CRC16_CalculateByte.
     */
    static int []CRCtable = {
            0x0000,0x8005,0x800f,0x000a,0x801b,0x001e,0x0014,0x8011,
            0x8033,0x0036,0x003c,0x8039,0x0028,0x802d,0x8027,0x0022,
            0x8063,0x0066,0x006c,0x8069,0x0078,0x807d,0x8077,0x0072,
            0x0050,0x8055,0x805f,0x005a,0x804b,0x004e,0x0044,0x8041,
            0x80c3,0x00c6,0x00cc,0x80c9,0x00d8,0x80dd,0x80d7,0x00d2,
            0x00f0,0x80f5,0x80ff,0x00fa,0x80eb,0x00ee,0x00e4,0x80e1,
            0x00a0,0x80a5,0x80af,0x00aa,0x80bb,0x00be,0x00b4,0x80b1,
            0x8093,0x0096,0x009c,0x8099,0x0088,0x808d,0x8087,0x0082,
            0x8183,0x0186,0x018c,0x8189,0x0198,0x819d,0x8197,0x0192,
            0x01b0,0x81b5,0x81bf,0x01ba,0x81ab,0x01ae,0x01a4,0x81a1,
            0x01e0,0x81e5,0x81ef,0x01ea,0x81fb,0x01fe,0x01f4,0x81f1,
            0x81d3,0x01d6,0x01dc,0x81d9,0x01c8,0x81cd,0x81c7,0x01c2,
            0x0140,0x8145,0x814f,0x014a,0x815b,0x015e,0x0154,0x8151,
            0x8173,0x0176,0x017c,0x8179,0x0168,0x816d,0x8167,0x0162,
            0x8123,0x0126,0x012c,0x8129,0x0138,0x813d,0x8137,0x0132,
            0x0110,0x8115,0x811f,0x011a,0x810b,0x010e,0x0104,0x8101,
            0x8303,0x0306,0x030c,0x8309,0x0318,0x831d,0x8317,0x0312,
            0x0330,0x8335,0x833f,0x033a,0x832b,0x032e,0x0324,0x8321,
            0x0360,0x8365,0x836f,0x036a,0x837b,0x037e,0x0374,0x8371,
            0x8353,0x0356,0x035c,0x8359,0x0348,0x834d,0x8347,0x0342,
            0x03c0,0x83c5,0x83cf,0x03ca,0x83db,0x03de,0x03d4,0x83d1,
            0x83f3,0x03f6,0x03fc,0x83f9,0x03e8,0x83ed,0x83e7,0x03e2,
            0x83a3,0x03a6,0x03ac,0x83a9,0x03b8,0x83bd,0x83b7,0x03b2,
            0x0390,0x8395,0x839f,0x039a,0x838b,0x038e,0x0384,0x8381,
            0x0280,0x8285,0x828f,0x028a,0x829b,0x029e,0x0294,0x8291,
            0x82b3,0x02b6,0x02bc,0x82b9,0x02a8,0x82ad,0x82a7,0x02a2,
            0x82e3,0x02e6,0x02ec,0x82e9,0x02f8,0x82fd,0x82f7,0x02f2,
            0x02d0,0x82d5,0x82df,0x02da,0x82cb,0x02ce,0x02c4,0x82c1,
            0x8243,0x0246,0x024c,0x8249,0x0258,0x825d,0x8257,0x0252,
            0x0270,0x8275,0x827f,0x027a,0x826b,0x026e,0x0264,0x8261,
            0x0220,0x8225,0x822f,0x022a,0x823b,0x023e,0x0234,0x8231,
            0x8213,0x0216,0x021c,0x8219,0x0208,0x820d,0x8207,0x0202,
    };

    private static int CRC16_CalculateByte(byte checkByte, int lastCRC) {
        // & 0xff removes the sign extension of checkByte, so byte 0x80 indexes slot 128 rather
        // than a negative one.
        int crcIndex = (((lastCRC & 0xFF00) >> 8) ^ checkByte) & 0xff;
        // The low byte of the running CRC moves into the high byte and the table entry is XORed
        // in; since every entry fits in 16 bits, the result stays within 0..0xFFFF.
        return ((lastCRC & 0x00ff) << 8) ^ CRCtable[crcIndex];
    }

    public static byte[] CRC16_8005(byte[] data, int len) {
        // The value from CRC16 is returned as the big-endian bytes of its low 16 bits.
        CRC16 c16 = new CRC16();
        int tempInt = c16.update(data, 0, len);
        byte[] rt = shortToByteArray((short) tempInt);
        return rt;
    }
    
    public static byte[] CRC16_8005_1(byte[] data, int len) {
        // Starts from 0 and feeds data[0..len-1] in order, so len must not exceed data.length; the
        // big-endian pair is then reversed, putting the low CRC byte first.
        int crc_result = 0;
        for (int i = 0; i < len; i++) {
            crc_result = CRC16_CalculateByte(data[i], crc_result);
        }
        byte[] rt = shortToByteArray((short) crc_result);
        rt = Reverse(rt);
        return rt;
    }
    /**
     * Reads an unsigned little-endian 16-bit value: bytes 0x34, 0x12 at startIndex give 0x1234,
     * always within 0..65535.
     */
    public static int ReverseU16BytesToInt(byte[] data, int startIndex) {
        int n = 0;
        byte[] bData = new byte[2];
        System.arraycopy(data, startIndex, bData, 0, 2);
        bData = Reverse(bData);
        int mask = 0xff; int temp = 0;
        for (int i = 0; i < 2; i++) {
            n <<= 8;
            temp = bData[i] & mask;
            n |= temp;
        }
        return n;
    }
    /**
     * Big-endian counterpart: bytes 0x12, 0x34 give 0x1234.
     */
    public static int U16BytesToInt(byte[] data, int startIndex) {
        int n = 0;
        byte[] bData = new byte[2];
        System.arraycopy(data, startIndex, bData, 0, 2);
        int mask = 0xff; int temp = 0;
        for (int i = 0; i < 2; i++) {
            n <<= 8;
            temp = bData[i] & mask;
            n |= temp;
        }
        return n;
    }

    /**
     * Writes the low byte and then the high byte, then reverses them into big-endian order: 0x1234
     * gives {0x12, 0x34}, and bits above 16 are ignored.
     */
    public static byte[] ReverseIntToU16Bytes(int i) {
        byte[] rt = new byte[2];
        rt[0] = (byte) (0xFF & i);
        rt[1] = (byte) ((0xFF00 & i) >> 8);
        rt = Reverse(rt);
        return rt;
    }

    /**
     * Produces little-endian order with no reversal: 0x1234 gives {0x34, 0x12}.
     */
    public static byte[] IntToU16Bytes(int i) {
        byte[] rt = new byte[2];
        rt[0] = (byte) (0xFF & i);
        rt[1] = (byte) ((0xFF00 & i) >> 8);
        return rt;
    }

    /**
     * Reads an unsigned little-endian 32-bit value into a long, so bytes FF FF FF FF give
     * 4294967295 rather than a negative number.
     */
    public static long ReverseU32BytesToLong(byte[] data, int startIndex) {
        long n = 0;
        byte[] bData = new byte[4];
        System.arraycopy(data, startIndex, bData, 0, 4);
        bData = Reverse(bData);
        int mask = 0xff; int temp = 0;
        for (int i = 0; i < 4; i++) {
            n <<= 8;
            temp = bData[i] & mask;
            n |= temp;
        }
        return n;
    }

    /**
     * Outputs the low 32 bits in big-endian order: 0x12345678 gives {0x12, 0x34, 0x56, 0x78}.
     */
    public static byte[] ReverseLongToU32Bytes(long i) {
        byte[] rt = new byte[4];
        rt[0] = (byte) (0xFF & i);
        rt[1] = (byte) ((0xFF00 & i) >> 8);
        rt[2] = (byte) ((0xFF0000 & i) >> 16);
        rt[3] = (byte) ((0xFF000000 & i) >> 24);
        rt = Reverse(rt);
        return rt;
    }

    /**
     * Performs the same little-endian read as the long version, but the int result is negative
     * when the last input byte is 0x80 or above.
     */
    public static int ReverseU32BytesToInt(byte[] data, int startIndex) {
        int n = 0;
        byte[] bData = new byte[4];
        System.arraycopy(data, startIndex, bData, 0, 4);
        bData = Reverse(bData);
        int mask = 0xff; int temp = 0;
        for (int i = 0; i < 4; i++) {
            n <<= 8;
            temp = bData[i] & mask;
            n |= temp;
        }
        return n;
    }

    public static byte[] shortToByteArray(short s) {
        byte[] targets = new byte[2];
        for (int i = 0; i < targets.length; i++) {
            // The first element takes the high byte (shift 8) and the second the low byte (shift
            // 0); the 0xff mask drops the sign bits the promoted short keeps after >>>.
            int offset = (targets.length - 1 - i) * 8;
            targets[i] = (byte) ((s >>> offset) & 0xff);
        }
        return targets;
    }

    public static byte[] Reverse(byte[] b) {
        // Returns a new reversed copy and leaves the argument unchanged.
        byte[] temp = new byte[b.length];
        for (int i = 0; i < b.length; i++) { temp[i] = b[b.length - 1 - i]; }
        return temp;
    }


    public static boolean EqualsByteArray(byte[] source, byte[] target) {
        // Treats two arrays as equal when their hex renderings match.
        if (Helper_String.PrintHexString(source).equals(Helper_String.PrintHexString(target))) {
            return true;
        } else {
            return false;
        }
    }

    /*
     * 一个整数转换为无符号16进制的表现形式
     */
    public static String GetHexStringByUInt16(int iParam) {
        String rt = "";
        try{
            // Any exception leaves rt at its initial value.
            rt = Helper_String.PrintHexString(ReverseIntToU16Bytes(iParam));
        }
        catch(Exception ex){}
        return rt;
    }
}
