/*
 * Stand-in for the handheld's board MCU (K3A/G3A, K3B), a device that is not rebuilt here: only
 * what lets MCUHub run. It is the peer of /dev/ttyMT1 (a SerialNode) and speaks MCUHub's frame
 * protocol with MCUHub's own frame classes. Each request gets a reply with the same MID: status 0
 * for the serial, PWM and GPIO requests (or the status that refuse() set), the version bytes for
 * MCU_INFO, the GPIO outputs for P0_INPUT, the card's ATR for PSAM_RESET and the card's answer for
 * PSAM_XFER. Bytes sent on serial channel n go to the module attached there, and what a module
 * gives back goes to the host as SERn_RECV uploads. Modules and the PSAM card are plain peers.
 */
package com.ralvoro.stubs;

import com.ralvoro.port.x3a.MCUHub;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class McuBoard implements SerialNode.Peer {
	private static final byte SET_MCU = 0x0a, SET_UPLOAD = 0x1a;
	private static final byte MCU_INFO = 0x00, SER1_SEND = 0x12, SER3_SEND = 0x16;
	private static final byte P0_OUTPUT = 0x18, P0_INPUT = 0x19, PSAM_RESET = 0x1a, PSAM_XFER = 0x1b;

	private static McuBoard instance = null;

	public byte[] version = { 1, 2, 3, 4 };
	private final SerialNode node;
	private final SerialNode.Peer[] modules = new SerialNode.Peer[3];
	private final Map<Byte, Byte> refused = new HashMap<Byte, Byte>();
	private SerialNode.Peer card = null;
	private byte[] atr = null;
	private int gpio = 0;
	private MCUHub.MCURecvFrame frames = null;

	/** The board on /dev/ttyMT1, started on the first call. */
	public static synchronized McuBoard get() throws IOException {
		if (instance == null)
			instance = new McuBoard();
		return instance;
	}

	private McuBoard() throws IOException {
		node = new SerialNode("/dev/ttyMT1", this);
	}

	public synchronized void attach(int channel, SerialNode.Peer module) {
		modules[channel] = module;
	}

	public synchronized void insertCard(byte[] atr, SerialNode.Peer card) {
		this.atr = atr;
		this.card = card;
	}

	/** Answers requests with this MID with a non-zero status from now on. */
	public synchronized void refuse(int mid, int status) {
		refused.put((byte) mid, (byte) status);
	}

	public synchronized int gpioOutputs() {
		return gpio;
	}

	/** How many times the host has opened the link. */
	public int connections() {
		return node.connections();
	}

	/** A module's bytes, sent to the host as SERn_RECV uploads. */
	public void upload(int channel, byte[] data) {
		node.send(uploads(channel, data));
	}

	/** SERn_RECV frames of at most 64 bytes each. */
	private byte[] uploads(int channel, byte[] data) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int i = 0; i < data.length; i += 64)
			out.writeBytes(frame(SET_UPLOAD, (byte) (SER1_SEND + 1 + 2 * channel), Arrays.copyOfRange(data, i, Math.min(data.length, i + 64))));
		return out.toByteArray();
	}

	public byte[] answer(byte[] in) {
		if (frames == null)
			frames = MCUHub.getInstance().new MCURecvFrame();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (byte b : in) {
			MCUHub.MCUFrame frame = frames.recv_dat(b);
			if (frame != null && frame.set == SET_MCU)
				out.writeBytes(request(frame.mid, Arrays.copyOf(frame.data, frame.len)));
		}
		return out.toByteArray();
	}

	private byte[] request(byte mid, byte[] data) {
		if (mid >= SER1_SEND && mid <= SER3_SEND && (mid - SER1_SEND) % 2 == 0) {
			int channel = (mid - SER1_SEND) / 2;
			SerialNode.Peer module;
			synchronized (this) {
				module = modules[channel];
			}
			byte[] answer = module == null ? null : module.answer(data);
			return answer == null ? new byte[0] : uploads(channel, answer);
		}
		byte[] reply;
		synchronized (this) {
			if (mid == MCU_INFO) {
				reply = version;
			} else if (mid == P0_INPUT) {
				reply = new byte[] { (byte) (gpio >> 24), (byte) (gpio >> 16), (byte) (gpio >> 8), (byte) gpio };
			} else if (mid == PSAM_RESET) {
				reply = data.length > 1 && data[1] != 0 && atr != null ? atr : new byte[] { 0 };
			} else if (mid == PSAM_XFER) {
				reply = card == null ? new byte[0] : card.answer(data);
			} else if (refused.containsKey(mid)) {
				reply = new byte[] { refused.get(mid) };
			} else {
				if (mid == P0_OUTPUT)
					gpio = (gpio & ~(((data[2] & 0xff) << 8) | (data[3] & 0xff))) | ((data[0] & 0xff) << 8) | (data[1] & 0xff);
				reply = new byte[] { 0 };
			}
		}
		return frame(SET_MCU, mid, reply);
	}

	private static byte[] frame(byte set, byte mid, byte[] data) {
		MCUHub.MCUSendFrame frame = MCUHub.getInstance().new MCUSendFrame();
		frame.prepare(set, mid);
		frame.append(data);
		byte[] out = new byte[1 + 2 * (data.length + 6)];
		return Arrays.copyOf(out, frame.getFrame().convert(out, 0));
	}
}
