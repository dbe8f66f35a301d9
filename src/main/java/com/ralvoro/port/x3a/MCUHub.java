/*
 * Connects the app to the MCU over one serial device, exchanging escaped, CRC-16 checked frames
 * through which the MCU's three serial ports, two PWM outputs, GPIO port and PSAM slot are driven.
 * A single background thread, started when getInstance first builds the hub, owns the device:
 * every 5 ms it feeds incoming bytes to MCURecvFrame, passes each finished MCUFrame to
 * process_frame, writes any pending xfer request, and forwards queued serial output. Caller
 * threads never write to the device; they queue serial bytes per port or post one request through
 * xfer and poll for the matching reply. pause and goon close and reopen the link, which the thread
 * checks on every pass.
 */
package com.ralvoro.port.x3a;

import android.util.Log;

import com.ralvoro.port.x3a.lib.Serial;
import com.ralvoro.util.ByteQueue;
import com.ralvoro.util.ByteUtils;

import java.io.File;
import java.io.IOException;

/**
 * Singleton thread; the constructor is private and starts the thread itself, so getInstance is the
 * only way to obtain and run a hub.
 */
public class MCUHub extends Thread {

    private static final String tag = "MCU";
    private static final File tty_link = new File("/dev/ttyMT1");

    /**
     * Capacity of each per-port receive and transmit queue, 1 MiB; incoming payloads that would
     * exceed it are dropped and writers wait for room.
     */
    private static final int MAX_BUFFER_LEN = 1024 * 1024;
    /**
     * Serial ports reachable through the hub, ids 0..2, which map to the SER1..SER3 message ids.
     */
    private static final int MAX_SERIAL_NUM = 3;
    private static final int MAX_PWM_NUM    = 2;

    /**
     * One protocol frame in decoded form: SOH, set, mid, a 2-byte length, the payload, then a
     * CRC-16 over everything between SOH and the CRC. On the wire every byte after SOH is escaped
     * by convert and unescaped by MCURecvFrame.
     */
    public class MCUFrame {

        /**
         * Capacity of data, and also the payload cap that MCUSendFrame.append enforces.
         */
        final static int MAX_PROTOCOL_DATA_SIZE = 272;

        final static byte PROTOCOL_SOH = (byte) 0xaa;
        final static byte PROTOCOL_FUNC_CHAR = (byte) 0xff;

        /**
         * Smallest frame: SOH, set, mid, two length bytes and two CRC bytes, with an empty
         * payload.
         */
        final static int PROTOCOL_MIN_LENGTH = 7;

        /**
         * The CRC starts at the set byte, so SOH is never covered.
         */
        final static int PROTOCOL_CRC_BEG = 1;

        final static int PROTOCOL_OFFSET_SOH = 0;
        final static int PROTOCOL_OFFSET_SET = 1;
        final static int PROTOCOL_OFFSET_MID = 2;
        final static int PROTOCOL_OFFSET_LEN = 3;
        final static int PROTOCOL_OFFSET_DAT = 5;

        /**
         * Values of the set byte: requests and their replies use CMD_SET_MCU, while serial data
         * arriving from the MCU comes under CMD_SET_MCU_UPLOAD.
         */
        final static byte CMD_SET_UPGRADE    = 0x04;
        final static byte CMD_SET_MCU        = 0x0a;
        final static byte CMD_SET_MCU_UPLOAD = 0x1a;
        
        /**
         * Each per-port family steps by 2, so the code derives the id for port n as base + n*2,
         * e.g. SER1_SEND 0x12, SER2_SEND 0x14, SER3_SEND 0x16.
         */
        final static byte CMD_MID_MCU_INFO      = 0x00;
        final static byte CMD_MID_RESTART       = 0x01;
        final static byte CMD_MID_CONF_SER0     = 0x02;
        final static byte CMD_MID_QUERY_SER0    = 0x03;
        final static byte CMD_MID_CONF_SER1     = 0x04;
        final static byte CMD_MID_QUERY_SER1    = 0x05;
        final static byte CMD_MID_CONF_SER2     = 0x06;
        final static byte CMD_MID_QUERY_SER2    = 0x07;
        final static byte CMD_MID_CONF_SER3     = 0x08;
        final static byte CMD_MID_QUERY_SER3    = 0x09;
        final static byte CMD_MID_CONF_P0_FUNC  = 0x0a;
        final static byte CMD_MID_QUERY_P0_FUNC = 0x0b;
        final static byte CMD_MID_CONF_P0_DIR   = 0x0c;
        final static byte CMD_MID_QUERY_P0_DIR  = 0x0d;
        final static byte CMD_MID_CONF_PWM0     = 0x0e;
        final static byte CMD_MID_QUERY_PWM0    = 0x0f;
        final static byte CMD_MID_CONF_PWM1     = 0x10;
        final static byte CMD_MID_QUERY_PWM1    = 0x11;
        final static byte CMD_MID_SER1_SEND     = 0x12;
        final static byte CMD_MID_SER1_RECV     = 0x13;
        final static byte CMD_MID_SER2_SEND     = 0x14;
        final static byte CMD_MID_SER2_RECV     = 0x15;
        final static byte CMD_MID_SER3_SEND     = 0x16;
        final static byte CMD_MID_SER3_RECV     = 0x17;
        final static byte CMD_MID_P0_OUTPUT     = 0x18;
        final static byte CMD_MID_P0_INPUT      = 0x19;
        final static byte CMD_MID_PSAM_RESET    = 0x1a;
        final static byte CMD_MID_PSAM_XFER     = 0x1b;

        final static byte CMD_MID_UPGRADE = 0x01;
        final static byte CMD_MID_UPGRADE2 = (byte) 0xff;

        public byte soh;
        public byte set;
        public byte mid;
        public int  len;
        /**
         * Fixed 272-byte buffer; only the first len bytes are meaningful.
         */
        public byte[] data = new byte[MAX_PROTOCOL_DATA_SIZE];

        // CRC-16 lookup table (polynomial 0x8005, MSB first)
        private final int CRCtable[] = new int[] {
                        0x0000, 0x8005, 0x800F, 0x000A, 0x801B, 0x001E, 0x0014, 0x8011,
                        0x8033, 0x0036, 0x003C, 0x8039, 0x0028, 0x802D, 0x8027, 0x0022,
                        0x8063, 0x0066, 0x006C, 0x8069, 0x0078, 0x807D, 0x8077, 0x0072,
                        0x0050, 0x8055, 0x805F, 0x005A, 0x804B, 0x004E, 0x0044, 0x8041,
                        0x80C3, 0x00C6, 0x00CC, 0x80C9, 0x00D8, 0x80DD, 0x80D7, 0x00D2,
                        0x00F0, 0x80F5, 0x80FF, 0x00FA, 0x80EB, 0x00EE, 0x00E4, 0x80E1,
                        0x00A0, 0x80A5, 0x80AF, 0x00AA, 0x80BB, 0x00BE, 0x00B4, 0x80B1,
                        0x8093, 0x0096, 0x009C, 0x8099, 0x0088, 0x808D, 0x8087, 0x0082,
                        0x8183, 0x0186, 0x018C, 0x8189, 0x0198, 0x819D, 0x8197, 0x0192,
                        0x01B0, 0x81B5, 0x81BF, 0x01BA, 0x81AB, 0x01AE, 0x01A4, 0x81A1,
                        0x01E0, 0x81E5, 0x81EF, 0x01EA, 0x81FB, 0x01FE, 0x01F4, 0x81F1,
                        0x81D3, 0x01D6, 0x01DC, 0x81D9, 0x01C8, 0x81CD, 0x81C7, 0x01C2,
                        0x0140, 0x8145, 0x814F, 0x014A, 0x815B, 0x015E, 0x0154, 0x8151,
                        0x8173, 0x0176, 0x017C, 0x8179, 0x0168, 0x816D, 0x8167, 0x0162,
                        0x8123, 0x0126, 0x012C, 0x8129, 0x0138, 0x813D, 0x8137, 0x0132,
                        0x0110, 0x8115, 0x811F, 0x011A, 0x810B, 0x010E, 0x0104, 0x8101,
                        0x8303, 0x0306, 0x030C, 0x8309, 0x0318, 0x831D, 0x8317, 0x0312,
                        0x0330, 0x8335, 0x833F, 0x033A, 0x832B, 0x032E, 0x0324, 0x8321,
                        0x0360, 0x8365, 0x836F, 0x036A, 0x837B, 0x037E, 0x0374, 0x8371,
                        0x8353, 0x0356, 0x035C, 0x8359, 0x0348, 0x834D, 0x8347, 0x0342,
                        0x03C0, 0x83C5, 0x83CF, 0x03CA, 0x83DB, 0x03DE, 0x03D4, 0x83D1,
                        0x83F3, 0x03F6, 0x03FC, 0x83F9, 0x03E8, 0x83ED, 0x83E7, 0x03E2,
                        0x83A3, 0x03A6, 0x03AC, 0x83A9, 0x03B8, 0x83BD, 0x83B7, 0x03B2,
                        0x0390, 0x8395, 0x839F, 0x039A, 0x838B, 0x038E, 0x0384, 0x8381,
                        0x0280, 0x8285, 0x828F, 0x028A, 0x829B, 0x029E, 0x0294, 0x8291,
                        0x82B3, 0x02B6, 0x02BC, 0x82B9, 0x02A8, 0x82AD, 0x82A7, 0x02A2,
                        0x82E3, 0x02E6, 0x02EC, 0x82E9, 0x02F8, 0x82FD, 0x82F7, 0x02F2,
                        0x02D0, 0x82D5, 0x82DF, 0x02DA, 0x82CB, 0x02CE, 0x02C4, 0x82C1,
                        0x8243, 0x0246, 0x024C, 0x8249, 0x0258, 0x825D, 0x8257, 0x0252,
                        0x0270, 0x8275, 0x827F, 0x027A, 0x826B, 0x026E, 0x0264, 0x8261,
                        0x0220, 0x8225, 0x822F, 0x022A, 0x823B, 0x023E, 0x0234, 0x8231,
                        0x8213, 0x0216, 0x021C, 0x8219, 0x0208, 0x820D, 0x8207, 0x0202
        };

        /**
         * One table-driven step of an MSB-first CRC-16: the high byte of the running value XOR the
         * input byte selects a table entry, which is XORed with the low byte shifted up. Masking
         * the index with 0xff is needed because Java bytes are signed, so 0xaa would otherwise
         * give a negative index.
         */
        private short crc16_byte(short init, byte dat) {
            int highByte = (init & 0xff00) >> 8;
            int tableIndex = highByte ^ dat;
            tableIndex = tableIndex & 0xff;
            short new_init = (short)((init & 0xff) << 8);
            return (short)((new_init ^ CRCtable[tableIndex]) & 0xffff) ;
        }

        /**
         * Folds len bytes starting at offset into init; callers here always start from 0, and
         * sender and receiver must cover the same range for the CRCs to agree.
         */
        public short crc16(short init, byte[] data, int offset, int len) {
            short crc16v = init;
            for (int i = offset; i<offset+len; i++) {
                crc16v = crc16_byte(crc16v, data[i]);
            }
            return (short)(crc16v & 0xffff);
        }

        /**
         * Checks an unescaped frame: enough bytes for the declared length and a matching CRC
         * stored right after the payload. Bytes past len+7 are allowed and ignored. Example: len 2
         * gives a 9-byte frame whose CRC sits at offsets 7-8 and covers offsets 1-6, i.e. len+4
         * bytes.
         */
        public boolean isValid(byte[] buf, int length) {

            if (length < PROTOCOL_MIN_LENGTH)
                return false;

            int len = ByteUtils.toBE16(buf, PROTOCOL_OFFSET_LEN) & 0xffff;
            if (len + PROTOCOL_MIN_LENGTH > length)
                return false;

            short crc = (short)(ByteUtils.toBE16(buf, PROTOCOL_OFFSET_DAT + len)&0xffff);
            if (crc != crc16((short)0, buf, PROTOCOL_CRC_BEG, len+PROTOCOL_MIN_LENGTH-2-PROTOCOL_CRC_BEG))
                return false;

            return true;
        }

        /**
         * Copies header and payload only when length is exactly len+7, without verifying the CRC;
         * unlike attach, trailing bytes make it fail.
         */
        public boolean attachWithoutCRCCheck(byte[] buf, int length) {

            if (length < PROTOCOL_MIN_LENGTH)
                return false;

            len = ByteUtils.toBE16(buf, PROTOCOL_OFFSET_LEN) & 0xffff;
            if (len + PROTOCOL_MIN_LENGTH != length)
                return false;

            soh = buf[PROTOCOL_OFFSET_SOH];
            set = buf[PROTOCOL_OFFSET_SET];
            mid = buf[PROTOCOL_OFFSET_MID];
            System.arraycopy(buf, PROTOCOL_OFFSET_DAT, data, 0, len);

            return true;
        }

        /**
         * Validates with isValid, then fills soh, set, mid, len and data from buf; on failure the
         * fields keep their previous values.
         */
        public boolean attach(byte[] buf, int length) {

            if (!isValid(buf, length))
                return false;

            soh = buf[PROTOCOL_OFFSET_SOH];
            set = buf[PROTOCOL_OFFSET_SET];
            mid = buf[PROTOCOL_OFFSET_MID];

            len = ByteUtils.toBE16(buf, PROTOCOL_OFFSET_LEN);

            System.arraycopy(buf, PROTOCOL_OFFSET_DAT, data, 0, len);

            return true;
        }

        /**
         * Serialises this frame into buf at offset, computing the CRC and escaping, and returns
         * the number of bytes written. buf must hold the worst case where every byte after SOH is
         * escaped, 1 + 2*(len+6) bytes; for the 272-byte maximum that is 557, which fits the
         * 1024-byte buffer in run. A null buf yields 0, which run treats as nothing to send.
         */
        public int convert(byte[] buf, int offset) {

            if (null == buf)
                return 0;

            int ind = offset;

            byte[] tmp = new byte[PROTOCOL_MIN_LENGTH+len];
            tmp[PROTOCOL_OFFSET_SOH] = soh;
            tmp[PROTOCOL_OFFSET_SET] = set;
            tmp[PROTOCOL_OFFSET_MID] = mid;
            tmp[PROTOCOL_OFFSET_LEN]   = (byte)((len >> 8) & 0xff);
            tmp[PROTOCOL_OFFSET_LEN+1] = (byte)((len) & 0xff);
            System.arraycopy(data, 0, tmp, PROTOCOL_OFFSET_DAT, len);
            // Covers set, mid, the length and the payload (len+4 bytes), the same range isValid
            // checks.
            int crc = crc16((short)0,tmp, PROTOCOL_CRC_BEG, len+PROTOCOL_OFFSET_DAT-PROTOCOL_CRC_BEG);
            tmp[PROTOCOL_OFFSET_DAT+len]   = (byte)((crc >> 8) & 0xff);
            tmp[PROTOCOL_OFFSET_DAT+len+1] = (byte)(crc & 0xff);

            int length = len+PROTOCOL_MIN_LENGTH;

            // everything after SOH is escaped: SOH/FUNC_CHAR become FUNC_CHAR + inverted byte
            buf[ind++] = tmp[0];
            for (int i=1; i<length; i++) {
                byte val = tmp[i];
                if (PROTOCOL_FUNC_CHAR == val || PROTOCOL_SOH == val) {
                    buf[ind++] = PROTOCOL_FUNC_CHAR;
                    // Complementing keeps the escaped byte clear of both markers: 0xaa becomes
                    // 0xff 0x55 and 0xff becomes 0xff 0x00.
                    buf[ind++] = (byte)((~val));
                } else {
                    buf[ind++] = val;
                }
            }

            return ind-offset;
        }

    }

    /**
     * Byte-by-byte decoder for incoming data: it waits for SOH, undoes escaping, and returns a
     * frame as soon as the declared length is reached and the CRC matches. Its state persists
     * between calls, so one instance must see the stream in order; run keeps a single one.
     */
    public class MCURecvFrame {

        /**
         * Holds the unescaped frame being assembled, SOH included.
         */
        private byte[] buf = new byte[MCUFrame.MAX_PROTOCOL_DATA_SIZE+7];
        private int index;
        /**
         * Set after FUNC_CHAR so that the next byte is complemented before it is stored.
         */
        private boolean func_enable;

        public MCURecvFrame() {
            reset();
        }

        public void reset() {
            index = 0;
            func_enable = false;
        }

        public MCUFrame recv_dat(byte dat) {

            MCUFrame frame = null;

            // Escaping removes SOH from frame bodies, so a raw SOH always marks a frame start and
            // restarts assembly.
            if (MCUFrame.PROTOCOL_SOH == dat) {

                // A partial frame still pending is tried with attach once more before being
                // discarded; one that fails is dropped without notice.
                if (index > 0) {
                    frame = new MCUFrame();
                    if (!frame.attach(buf, index))
                        frame = null;
                }

                reset();

                buf[index++] = dat;

                return frame;
            }

            // Bytes seen before the first SOH are ignored.
            if (index <= 0)
                return null;

            if (MCUFrame.PROTOCOL_FUNC_CHAR == dat) {
                func_enable = true;
                return null;
            } else {

                if (func_enable) {
                    func_enable = false;
                    buf[index++] = (byte)(~dat);
                } else {
                    buf[index++] = dat;
                }
            }

            // With this check at 272 bytes, a frame is delivered only if its total length is at
            // most 271, i.e. a payload of up to 264 bytes; longer ones are dropped and the decoder
            // waits for the next SOH.
            if (index >= MCUFrame.MAX_PROTOCOL_DATA_SIZE) {
                reset();
                return null;
            }

            // Once header and CRC size are in, the length field tells when the frame is complete;
            // a length of 3 completes at 10 bytes.
            if (index >= 7) {

                int length = (((buf[MCUFrame.PROTOCOL_OFFSET_LEN] & 0xff) << 8) |
                        (buf[MCUFrame.PROTOCOL_OFFSET_LEN + 1] & 0xff)) & 0xffff;

                if (index >= length + 7) {
                    frame = new MCUFrame();
                    // If the CRC fails, state is kept and further bytes are appended until the
                    // next SOH or the size limit resets it.
                    if (frame.attach(buf, index)) {
                        reset();
                        return frame;
                    }
                }
            }

            return null;
        }
    }

    /**
     * Builder for an outgoing frame: prepare sets the header and empties the payload, and append
     * adds big-endian fields. getFrame returns the same MCUFrame every time, so reusing one
     * builder overwrites the previous frame.
     */
    public class MCUSendFrame {

        MCUFrame frame;

        public MCUSendFrame() {
            frame = new MCUFrame();
        }

        public void prepare(byte set, byte mid) {
            frame.soh = MCUFrame.PROTOCOL_SOH;
            frame.set = set;
            frame.mid = mid;
            frame.len = 0;
        }

        /**
         * Rejects the whole chunk, leaving the payload unchanged, if it would take the payload
         * past 272 bytes.
         */
        public boolean append(byte[] data, int offset, int length) {
            if (frame.len + length > MCUFrame.MAX_PROTOCOL_DATA_SIZE) {
                return false;
            }
            System.arraycopy(data, offset, frame.data, frame.len, length);
            frame.len += length;
            return true;
        }

        public boolean append(byte[] data) {
            return append(data, 0, data.length);
        }

        /**
         * Most significant byte first, e.g. 9600 (0x2580) appends 00 00 25 80.
         */
        public boolean append(int value) {
            byte[] array = new byte[4];
            array[0] = (byte)((value >> 24) & 0xff);
            array[1] = (byte)((value >> 16) & 0xff);
            array[2] = (byte)((value >>  8) & 0xff);
            array[3] = (byte)((value)       & 0xff);
            return append(array);
        }

        public boolean append(short value) {
            byte[] array = new byte[2];
            array[0] = (byte)((value >> 8) & 0xff);
            array[1] = (byte)((value)      & 0xff);
            return append(array);
        }

        public boolean append(byte value) {
            byte[] array = new byte[1];
            array[0] = value;
            return append(array);
        }

        public MCUFrame getFrame() {
            return frame;
        }
    }

    /**
     * Guarded by the class lock through the synchronized static methods.
     */
    private static MCUHub instance = null;

    /**
     * Replaced by pause and goon under the class lock and read by the run thread without it;
     * volatile makes each change visible to that thread.
     */
    private volatile Serial link = null;

    /**
     * Per-port locks; each queue is touched only while holding its own lock, so traffic on one
     * port does not block another.
     */
    private Object serial_txlock[] = new Object[MAX_SERIAL_NUM];
    private Object serial_rxlock[] = new Object[MAX_SERIAL_NUM];

    private ByteQueue [] serial_rxqueue = new ByteQueue[MAX_SERIAL_NUM];
    private ByteQueue [] serial_txqueue = new ByteQueue[MAX_SERIAL_NUM];
    /**
     * Milliseconds needed to transmit 64 characters on each port, used by run for pacing; starts
     * at 5 and is recomputed by configure_serial when a port is enabled.
     */
    private int []serial_tx_need_wait = new int[MAX_SERIAL_NUM];

    /**
     * xfer_send, xfer_recv and xfer_send_flag form one request slot shared by xfer callers, the
     * run thread and process_frame, and are read and written only under xfer_lock.
     */
    private Object xfer_lock     = new Object();
    private MCUFrame xfer_send      = null;
    private MCUFrame xfer_recv      = null;
    /**
     * True while the request in xfer_send still has to be written; run clears it after taking the
     * frame, so each request goes out once.
     */
    private boolean xfer_send_flag = false;

    public static final int SERIAL_BPS_300    = 300;
    public static final int SERIAL_BPS_600    = 600;
    public static final int SERIAL_BPS_1200   = 1200;
    public static final int SERIAL_BPS_2400   = 2400;
    public static final int SERIAL_BPS_4800   = 4800;
    public static final int SERIAL_BPS_9600   = 9600;
    public static final int SERIAL_BPS_19200  = 19200;
    public static final int SERIAL_BPS_38400  = 38400;
    public static final int SERIAL_BPS_57600  = 57600;
    public static final int SERIAL_BPS_115200 = 115200;

    public static final int SERIAL_DATABITS_5 = 5;
    public static final int SERIAL_DATABITS_6 = 6;
    public static final int SERIAL_DATABITS_7 = 7;
    public static final int SERIAL_DATABITS_8 = 8;

    /**
     * Stop-bit codes sent to the MCU, not counts; configure_serial turns code 0 into one bit when
     * computing timing.
     */
    public static final int SERIAL_STOPBITS_1   = 0;
    public static final int SERIAL_STOPBITS_1_5 = 1;
    public static final int SERIAL_STOPBITS_2   = 2;

    public static final int SERIAL_PARITY_NONE = 0;
    public static final int SERIAL_PARITY_ODD  = 1;
    public static final int SERIAL_PARITY_EVEN = 2;

    /**
     * Queues and locks are created before the thread starts because run uses them at once. If the
     * device cannot be opened the link stays null and the thread idles until goon succeeds.
     */
    private MCUHub() {
        for (int i=0; i<MAX_SERIAL_NUM; i++) {
            serial_rxlock[i]   = new Object();
            serial_txlock[i]   = new Object();
            serial_rxqueue[i]  = new ByteQueue(MAX_BUFFER_LEN);
            serial_txqueue[i]  = new ByteQueue(MAX_BUFFER_LEN);
            serial_tx_need_wait[i] = 5;
        }

        try {
            link = new Serial(tty_link);
            // Same settings as goon uses when reopening; the two calls must stay in step.
            link.setOption(230400, 0, 8 ,1);
        } catch (Exception ex) {
            Log.d("Debug",  "MCU exception： " + ex.getMessage());
        }

        // The thread is running as soon as getInstance first returns.
        this.start();
    }

    /**
     * Lazily creates the single hub; synchronized so that two first callers cannot start two
     * threads on the same device.
     */
    public synchronized static MCUHub getInstance() {
        if (null == instance) {
            instance = new MCUHub();
        }
        return instance;
    }

    /**
     * Reopens the device after pause; does nothing when no hub exists or the link is already open,
     * and on failure leaves the link null for a later retry.
     */
    public synchronized static void goon() {
        if (null == instance)
            return;
        if (null == instance.link) {
            try {
                instance.link = new Serial(tty_link);
                instance.link.setOption(230400, 0, 8 ,1);
            } catch (Exception ex) {
                Log.d("Debug",  "MCU 初始化异常： " + ex.getMessage());
            }
        }
    }

    /**
     * Closes and drops the link so the run thread stops reading and writing; queued serial output
     * stays in its queues until goon restores the link.
     */
    public synchronized static void pause() {
        if (null == instance)
            return;
        if (null != instance.link) {
            instance.link.close();
            instance.link = null;
        }
    }

    /**
     * Sends one request frame and waits up to timeout ms, in 10 ms steps, for a CMD_SET_MCU reply
     * with the same MID. Only one request can be outstanding: a second caller gets null at once,
     * as does a timeout. The actual write is done by the run thread, so nothing is sent while the
     * link is closed.
     */
    public MCUFrame xfer(MCUFrame send, int timeout) {

        // Poll interval; a 200 ms timeout allows at most 20 checks.
        int wait = 10;
        MCUFrame ret = null;

        synchronized (xfer_lock) {
            // Another request is already in flight, so this caller fails at once instead of
            // waiting.
            if (null != xfer_send)
                return null;
            xfer_send = send;
            xfer_recv = null;
            // The frame is written by run on its next pass, about 5 ms later, so every write to
            // the device happens on that thread.
            xfer_send_flag = true;
        }

        while (true) {

            synchronized (xfer_lock) {
                ret = xfer_recv;
            }

            if (null != ret)
                break;

            // Interrupts are swallowed here, so the wait always runs until a reply arrives or the
            // timeout expires.
            try {Thread.sleep(wait);} catch (InterruptedException e) {}

            timeout -= wait;
            if (timeout <= 0)
                break;
        }

        // Clearing the slot after both a reply and a timeout frees it for the next caller and
        // makes process_frame ignore a reply that arrives late.
        synchronized (xfer_lock) {
            xfer_recv = null;
            xfer_send = null;
            xfer_send_flag = false;
        }

        return ret;
    }

    /**
     * Routes one decoded frame: uploaded serial data goes to that port's receive queue, and other
     * CMD_SET_MCU frames complete a pending xfer whose mid matches. Frames with any other set or
     * mid are ignored; the result is always 0.
     */
    private int process_frame(MCUFrame frame) {

        if (MCUFrame.CMD_SET_MCU_UPLOAD == frame.set) {

            switch (frame.mid) {

                case MCUFrame.CMD_MID_SER1_RECV:
                case MCUFrame.CMD_MID_SER2_RECV:
                case MCUFrame.CMD_MID_SER3_RECV:
                    // Maps 0x13, 0x15 and 0x17 to ports 0, 1 and 2, e.g. (0x15-0x13)>>1 = 1.
                    int id = ((frame.mid - MCUFrame.CMD_MID_SER1_RECV)&0xff) >> 1;
                    Object lock = serial_rxlock[id];
                    ByteQueue queue = serial_rxqueue[id];
                    try {
                        synchronized (lock) {
                            // The whole payload is dropped rather than split when it would take
                            // the queue past 1 MiB; break leaves only the switch.
                            if (frame.len + queue.count() > MAX_BUFFER_LEN) {
                                Log.e(tag, "over queue");
                                break;
                            }
                            queue.enqueue(frame.data, 0, frame.len);
                            // Wakes a thread waiting on this port's lock, if there is one.
                            lock.notify();
                        }
                    } catch (Exception e) {
                        Log.e(tag, "写入缓存数据失败-虚拟串口：" + e.getMessage());
                    }
                    break;

                default:
                    break;
            }

        } else if(MCUFrame.CMD_SET_MCU == frame.set) {

            switch (frame.mid) {

                // serial send acknowledgements are not xfer responses
                case MCUFrame.CMD_MID_SER1_SEND:
                case MCUFrame.CMD_MID_SER2_SEND:
                case MCUFrame.CMD_MID_SER3_SEND:
                    break;

                default:
                    synchronized (xfer_lock) {
                        // A reply is matched to the pending request by mid alone; when nothing is
                        // pending it is discarded.
                        if (null != xfer_send && xfer_send.mid == frame.mid) {
                            xfer_recv = frame;
                            xfer_lock.notify();
                        }
                    }
                    break;
            }
        }

        return 0;
    }

    /**
     * Main loop of the hub thread, every ~5 ms: read what the device has, feed each byte to the
     * decoder and dispatch finished frames, write a pending xfer request, then forward serial
     * output. buf is reused for all three steps, and each step is done with it before the next
     * begins. The loop ends once the thread is interrupted.
     */
    public void run() {

        int wait = 5;

        byte []  buf = new byte[1024];
        MCURecvFrame recvFrame = new MCURecvFrame();
        MCUFrame frame = null;
        MCUSendFrame sendFrame = new MCUSendFrame();
        // Per-port countdown in ms until the next chunk may be sent; 0 or less means send now.
        int [] serial_wait = new int[MAX_SERIAL_NUM];
        int i, length = 0;

        recvFrame.reset();
        for (i=0; i<MAX_SERIAL_NUM; i++) serial_wait[i] = 0;

        this.setPriority(NORM_PRIORITY + 1);

        while (!this.currentThread().isInterrupted()) {

            // Restoring the interrupt flag lets the while condition end the loop after this pass.
            try {Thread.sleep(wait);} catch (InterruptedException e) { Thread.currentThread().interrupt(); }

            // While paused the link is null, so nothing is read or written and pending xfer
            // requests time out. The loop works on its own copy, which pause cannot clear.
            Serial link = this.link;
            if (null == link)
                continue;

            length = 0;
            try {
                length = link.getInputStream().read(buf, 0, buf.length);
            } catch (IOException e) {
                length = 0;
            }

            for (i=0; i<length; i++) {
                frame = recvFrame.recv_dat(buf[i]);
                if (null != frame) {
                    process_frame(frame);
                    frame = null;
                }
            }

            MCUFrame send = null;
            synchronized (xfer_lock) {
                // Taking the frame and clearing the flag under the lock means a request is written
                // once, even though xfer keeps xfer_send set while it waits.
                if (xfer_send_flag) {
                    send = xfer_send;
                    xfer_send_flag = false;
                }
            }

            if (null != send) {
                length = send.convert(buf, 0);
                if (length > 0) {
                    try {
                        link.getOutputStream().write(buf, 0, length);
                        link.getOutputStream().flush();
                    } catch (IOException e) { }
                }
            }

            // forward up to 64 queued bytes per serial port, then wait for them to go out
            for (i=0; i<MAX_SERIAL_NUM; i++) {

                // Each pass subtracts only the 5 ms sleep, not the time spent reading and writing,
                // so the countdown is approximate.
                serial_wait[i] -= wait;
                if (serial_wait[i] > 0)
                    continue;

                Object serial_lock = serial_txlock[i];
                ByteQueue serial_queue = serial_txqueue[i];
                length = 0;

                synchronized (serial_lock) {
                    length = serial_queue.count();
                    // At most 64 payload bytes per port on each pass.
                    if (length > 64)
                        length = 64;
                    if (length > 0) {
                        try {
                            serial_queue.dequeue(buf, 0, length);
                        } catch (Exception e) { length = 0; }
                    }
                }

                if (length > 0) {
                    try {
                        Thread.sleep(1);

                        // mid 0x12, 0x14 or 0x16 for ports 0, 1, 2; no reply is awaited, and
                        // process_frame ignores the MCU's acknowledgement.
                        sendFrame.prepare(MCUFrame.CMD_SET_MCU, (byte) (MCUFrame.CMD_MID_SER1_SEND + i * 2));
                        sendFrame.append(buf, 0, length);
                        // convert overwrites buf, which is fine because append has already copied
                        // the payload into the frame.
                        length = sendFrame.getFrame().convert(buf, 0);

                        link.getOutputStream().write(buf, 0, length);
                        link.getOutputStream().flush();

                        // length is now the encoded frame size, not the payload size. With
                        // serial_tx_need_wait 67 (9600 bps, 8N1) and a 71-byte frame, 67*71/64 =
                        // 74, plus 1 gives 75 ms before this port sends again.
                        serial_wait[i] = serial_tx_need_wait[i] * length / 64 + 1;
                    } catch (InterruptedException e) { Thread.currentThread().interrupt(); } catch (IOException e) { }
                }
            }
        }
    }

    /**
     * Queries MCU info and returns the first four reply bytes as a big-endian int, or 0 when no
     * reply arrives within 200 ms.
     */
    public int version() {

        MCUSendFrame sendFrame = new MCUSendFrame();
        sendFrame.prepare(MCUFrame.CMD_SET_MCU, MCUFrame.CMD_MID_MCU_INFO);
        MCUFrame frame = xfer(sendFrame.getFrame(), 200);
        if (null == frame)
            return 0;

        int version = 0;
        version = (frame.data[0] & 0xff) << 24 | (frame.data[1] & 0xff) << 16 | (frame.data[2] & 0xff) << 8 | (frame.data[3] & 0xff);

        return version;
    }

    /**
     * Sends the port configuration and, if the MCU answers with status 0 in the first payload
     * byte, empties both queues of the port so that no data from the old setting remains, then
     * returns true. Any other outcome logs the status or "no response" and returns false.
     */
    public boolean configure_serial(int id, int bps, int databits, int stopbits, int parity, boolean enable) {

        if (id<0 || id >= MAX_SERIAL_NUM) {
            Log.e(tag, "serial id over range: " + id);
            return false;
        }

        MCUSendFrame sendFrame = new MCUSendFrame();
        // mid 0x04, 0x06 or 0x08 for ports 0, 1, 2.
        sendFrame.prepare(MCUFrame.CMD_SET_MCU, (byte)(MCUFrame.CMD_MID_CONF_SER1+id*2));

        // The 10-byte payload holds bps as 4 big-endian bytes, then data bits, parity, stop-bit
        // code, the enable flag and three further bytes; parity goes before stopbits, unlike the
        // parameter order.
        sendFrame.append(bps);
        sendFrame.append((byte)databits);
        sendFrame.append((byte)parity);
        sendFrame.append((byte)stopbits);
        sendFrame.append(enable ? (byte)1:(byte)0);
        sendFrame.append(enable ? (byte)3:(byte)0);
        sendFrame.append((byte)8);
        sendFrame.append((byte)5);

        MCUFrame frame = xfer(sendFrame.getFrame(), 200);
        if (null != frame && 0 == frame.data[0]) {
            Object lock = serial_txlock[id];
            ByteQueue queue = serial_txqueue[id];
            synchronized (lock) {
                queue.clear();
            }
            lock = serial_rxlock[id];
            queue = serial_rxqueue[id];
            synchronized (lock) {
                queue.clear();
            }
            // transmit wait (ms) for 64 characters: bits per character * 64 * 1000 / bps
            if (enable) {
                // Code 0 counts as one bit, code 1 (1.5) also as one, and code 2 as two. Example:
                // 9600 bps, 8 data bits, code 0, no parity: 8+1+1 start bit = 10 bits, 640 bits
                // for 64 characters, 640000/9600 = 66, plus 1 gives 67 ms.
                if (MCUHub.SERIAL_STOPBITS_1 == stopbits)
                    stopbits = 1;
                databits += stopbits;
                if (MCUHub.SERIAL_PARITY_NONE != parity)
                    databits += 1;
                databits += 1;
                databits *= 64;
                serial_tx_need_wait[id] = (databits * 1000) / bps + 1;
            }
            return true;
        }

        Log.e(tag, "serial " + id + " configure error : " + (null != frame ? String.valueOf(frame.data[0]) : "no response"));

        return false;
    }

    public boolean open_serial(int id, int bps, int databits, int stopbits, int parity) {
        return configure_serial(id, bps, databits, stopbits, parity, true);
    }

    /**
     * With enable false the pacing value keeps its last setting, but both queues are still cleared
     * on success.
     */
    public boolean close_serial(int id) {
        return configure_serial(id, MCUHub.SERIAL_BPS_9600, MCUHub.SERIAL_DATABITS_8, MCUHub.SERIAL_STOPBITS_1, MCUHub.SERIAL_PARITY_NONE, false);
    }

    /**
     * Only queues the bytes; run sends them later in frames of up to 64 bytes paced by
     * serial_tx_need_wait. Returns len once queued, -1 for a bad id, and -2 if the queue stays too
     * full for 100 ms (10 waits of 10 ms).
     */
    public int write_serial(int id, byte []buf, int offset, int len) {

        int timeout = 100;
        int wait = 10;

        if (id < 0 || id >= MAX_SERIAL_NUM) {
            Log.e(tag, "serial id over: " + id);
            return -1;
        }

        Object lock = serial_txlock[id];
        ByteQueue queue = serial_txqueue[id];

        while (timeout > 0) {
            int count = 0;
            synchronized (lock) {
                count = queue.count();
            }
            // Because of >=, a write that would exactly fill the 1 MiB queue also waits.
            if (count + len >= MAX_BUFFER_LEN) {
                try { Thread.sleep(wait); } catch (InterruptedException e) {}
                timeout -= wait;
                continue;
            } else {
                synchronized (lock) {
                    try {
                        queue.enqueue(buf, offset, len);
                    } catch (Exception e) { len = 0; continue;}
                }
            }
            break;
        }

        if (timeout > 0) {
            return len;
        } else {
            return -2;
        }
    }

    public int write_serial(int id, byte []buf) {
        return write_serial(id, buf, 0, buf.length);
    }

    /**
     * Non-blocking: returns up to len bytes of what the receive queue holds, 0 when it is empty
     * and -1 for a bad id.
     */
    public int read_serial(int id, byte []buf, int offset, int len) {

        if (id < 0 || id >= MAX_SERIAL_NUM) {
            Log.e(tag, "serial id over: " + id);
            return -1;
        }

        Object lock = serial_rxlock[id];
        ByteQueue queue = serial_rxqueue[id];
        int count = 0;
        synchronized (lock) {
            count = queue.count();
            if (count <= 0) {
                return 0;
            }
            if (len > count) {
                len = count;
            }
            try {
                queue.dequeue(buf, offset, len);
            } catch (Exception e) { len = 0; }
        }
        return len;
    }

    public int read_serial(int id, byte []buf) {
        return read_serial(id, buf, 0, buf.length);
    }

    /**
     * Invalid ids are ignored without notice.
     */
    public void clear_serial_input(int id) {
        if (id < 0 || id >= MAX_SERIAL_NUM)
            return;
        Object lock = serial_rxlock[id];
        ByteQueue queue = serial_rxqueue[id];
        synchronized (lock) {
            queue.clear();
        }
    }

    /**
     * Drops bytes run has not yet taken; a chunk already dequeued still goes out.
     */
    public void clear_serial_output(int id) {
        if (id < 0 || id >= MAX_SERIAL_NUM)
            return;
        Object lock = serial_txlock[id];
        ByteQueue queue = serial_txqueue[id];
        synchronized (lock) {
            queue.clear();
        }
    }

    /**
     * mid 0x0e or 0x10; the payload is the 4-byte frequency, duty as one byte (only its low 8 bits
     * survive the cast) and the enable flag. Success needs status 0 in the first reply byte within
     * 200 ms.
     */
    public boolean configure_pwm(int id, int freq, int duty, boolean enable) {

        if (id < 0 || id >= MAX_PWM_NUM) {
            Log.e(tag, "pwm id over: " + id);
            return false;
        }

        MCUSendFrame sendFrame = new MCUSendFrame();
        sendFrame.prepare(MCUFrame.CMD_SET_MCU, (byte)(MCUFrame.CMD_MID_CONF_PWM0+id*2));

        sendFrame.append(freq);
        sendFrame.append((byte)duty);
        sendFrame.append(enable ? (byte)1:(byte)0);

        MCUFrame frame = xfer(sendFrame.getFrame(), 200);
        if (null != frame && 0 == frame.data[0]) {
            return true;
        }

        Log.e(tag, "pwm " + id + " configure error ");

        return false;
    }

    public boolean open_pwm(int id, int freq, int duty) {
        return configure_pwm(id, freq, duty, true);
    }

    /**
     * Disables the output; the frequency and duty values are still sent in the frame.
     */
    public boolean close_pwm(int id) {
        return configure_pwm(id, 1000, 50, false);
    }

    // Resets the PSAM; when enabling, returns the whole response payload.
    public byte [] configure_psam(int speed, boolean enable) {

    	MCUSendFrame sendFrame = new MCUSendFrame();
        sendFrame.prepare(MCUFrame.CMD_SET_MCU, MCUFrame.CMD_MID_PSAM_RESET);
        sendFrame.append((byte)0);
        sendFrame.append(enable ? (byte)2:(byte)0);
       
        // With a 3000 ms timeout, a missing reply gives null whether enabling or disabling.
        MCUFrame frame = xfer(sendFrame.getFrame(), 3000);
        if (null == frame) {
            return null;
        }

        if (enable) {
            // Only len bytes are copied, so the array is sized to the reply.
            byte [] atr = new byte[frame.len];
            System.arraycopy(frame.data, 0, atr, 0, frame.len);
            return atr;
        }

        return null;
    }

    public byte[] open_psam(int speed) {
        return configure_psam(speed, true);
    }

    public void close_psam() {
        configure_psam(0, false);
    }

    /**
     * Sends the given bytes as the payload and returns a copy of the reply payload, or null on
     * timeout. If len exceeds 272, append refuses it and the frame goes out with an empty payload.
     */
    public byte [] xfer_psam(byte [] buf, int offset, int len) {

        MCUSendFrame sendFrame = new MCUSendFrame();
        sendFrame.prepare(MCUFrame.CMD_SET_MCU, MCUFrame.CMD_MID_PSAM_XFER);
        sendFrame.append(buf, offset, len);

        MCUFrame frame = xfer(sendFrame.getFrame(), 3000);
        if (null == frame) {
            return null;
        }

        byte [] ans = new byte[frame.len];
        System.arraycopy(frame.data, 0, ans, 0, frame.len);
        return ans;
    }

    /**
     * Sends two 16-bit masks, set then clr, using only the low 16 bits of each int. True only when
     * the MCU answers within 100 ms with status 0.
     */
    public boolean set_gpio_func(int set, int clr) {

        MCUSendFrame sendFrame = new MCUSendFrame();
        sendFrame.prepare(MCUFrame.CMD_SET_MCU, MCUFrame.CMD_MID_CONF_P0_FUNC);
        sendFrame.append((short)(set&0xffff));
        sendFrame.append((short)(clr&0xffff));

        MCUFrame frame = xfer(sendFrame.getFrame(), 100);
        if (null != frame && 0 == frame.data[0])
            return true;

        return false;
    }

    /**
     * The output mask goes first and the input mask second, the reverse of the parameter order.
     */
    public boolean set_gpio_dir(int input, int output) {

        MCUSendFrame sendFrame = new MCUSendFrame();
        sendFrame.prepare(MCUFrame.CMD_SET_MCU, MCUFrame.CMD_MID_CONF_P0_DIR);
        short invalue = (short)(input&0xffff);
        short outvalue = (short)(output&0xffff);
        sendFrame.append(outvalue);
        sendFrame.append(invalue);

        MCUFrame frame = xfer(sendFrame.getFrame(), 100);
        if (null != frame && 0 == frame.data[0])
            return true;

        return false;
    }

    /**
     * Same payload layout and success test as set_gpio_func, sent as a P0_OUTPUT command.
     */
    public boolean set_gpio_value(int set, int clr) {

        MCUSendFrame sendFrame = new MCUSendFrame();
        sendFrame.prepare(MCUFrame.CMD_SET_MCU, MCUFrame.CMD_MID_P0_OUTPUT);
        sendFrame.append((short)(set&0xffff));
        sendFrame.append((short)(clr&0xffff));

        MCUFrame frame = xfer(sendFrame.getFrame(), 100);
        if (null != frame && 0 == frame.data[0])
            return true;

        return false;
    }

    /**
     * Reads the first four reply bytes through ByteUtils.toBE32; a timeout returns 0, which cannot
     * be told apart from a reply of 0.
     */
    public int get_gpio_value() {

        MCUSendFrame sendFrame = new MCUSendFrame();
        sendFrame.prepare(MCUFrame.CMD_SET_MCU, MCUFrame.CMD_MID_P0_INPUT);

        int value = 0;

        MCUFrame frame = xfer(sendFrame.getFrame(), 100);
        if (null != frame) {
           value = ByteUtils.toBE32(frame.data, 0);
        }

        return value;
    }

}
