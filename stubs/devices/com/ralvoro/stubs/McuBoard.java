/*
 * Stand-in for the handheld's board MCU (K3A/G3A, K3B), a device that is not rebuilt here: only
 * what lets MCUHub run. It makes /dev/ttyMT1 a Unix-domain socket node and speaks MCUHub's frame
 * protocol with MCUHub's own frame classes. Each request gets a reply with the same MID: status 0
 * for the serial, PWM and GPIO requests (or the status that refuse() set), the version bytes for
 * MCU_INFO, the GPIO outputs for P0_INPUT, the card's ATR for PSAM_RESET and the card's answer for
 * PSAM_XFER. Bytes sent on serial channel n go to the module attached there, and what a module
 * gives back goes to the host as SERn_RECV uploads. Modules and the PSAM card are plain peers.
 */
package com.ralvoro.stubs;

import com.ralvoro.port.x3a.MCUHub;

import java.io.File;
import java.io.IOException;
import java.net.StandardProtocolFamily;
import java.net.UnixDomainSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class McuBoard {
	/** A module or a card: given the bytes it receives, it returns the bytes it answers (or null). */
	public interface Peer {
		byte[] answer(byte[] in);
	}

	private static final byte SET_MCU = 0x0a, SET_UPLOAD = 0x1a;
	private static final byte MCU_INFO = 0x00, SER1_SEND = 0x12, SER3_SEND = 0x16;
	private static final byte P0_OUTPUT = 0x18, P0_INPUT = 0x19, PSAM_RESET = 0x1a, PSAM_XFER = 0x1b;

	private static McuBoard instance = null;

	public byte[] version = { 1, 2, 3, 4 };
	private final Peer[] modules = new Peer[3];
	private final Map<Byte, Byte> refused = new HashMap<Byte, Byte>();
	private Peer card = null;
	private byte[] atr = null;
	private int gpio = 0;
	private int connections = 0;
	private SocketChannel host = null;

	/** The board on /dev/ttyMT1, started on the first call. */
	public static synchronized McuBoard get() throws IOException {
		if (instance == null)
			instance = new McuBoard("/dev/ttyMT1");
		return instance;
	}

	private McuBoard(String path) throws IOException {
		new File(path).delete();
		final ServerSocketChannel server = ServerSocketChannel.open(StandardProtocolFamily.UNIX);
		server.bind(UnixDomainSocketAddress.of(path));
		Thread t = new Thread("mcu-board") {
			public void run() {
				while (true) {
					try {
						serve(server.accept());
					} catch (IOException e) {
						return;
					}
				}
			}
		};
		t.setDaemon(true);
		t.start();
	}

	public synchronized void attach(int channel, Peer module) {
		modules[channel] = module;
	}

	public synchronized void insertCard(byte[] atr, Peer card) {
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
	public synchronized int connections() {
		return connections;
	}

	/** A module's bytes, sent to the host as SERn_RECV uploads of at most 64 bytes; lost if the link is down. */
	public void upload(int channel, byte[] data) {
		try {
			for (int i = 0; i < data.length; i += 64)
				send(SET_UPLOAD, (byte) (SER1_SEND + 1 + 2 * channel), Arrays.copyOfRange(data, i, Math.min(data.length, i + 64)));
		} catch (IOException e) {
		}
	}

	private void serve(SocketChannel link) {
		synchronized (this) {
			host = link;
			connections++;
		}
		MCUHub.MCURecvFrame frames = MCUHub.getInstance().new MCURecvFrame();
		ByteBuffer in = ByteBuffer.allocate(1024);
		try {
			while (link.read(in) >= 0) {
				for (int i = 0; i < in.position(); i++) {
					MCUHub.MCUFrame frame = frames.recv_dat(in.get(i));
					if (frame != null && frame.set == SET_MCU)
						request(frame.mid, Arrays.copyOf(frame.data, frame.len));
				}
				in.clear();
			}
		} catch (IOException e) {
		}
	}

	private void request(byte mid, byte[] data) throws IOException {
		if (mid >= SER1_SEND && mid <= SER3_SEND && (mid - SER1_SEND) % 2 == 0) {
			int channel = (mid - SER1_SEND) / 2;
			Peer module;
			synchronized (this) {
				module = modules[channel];
			}
			byte[] answer = module == null ? null : module.answer(data);
			if (answer != null && answer.length > 0)
				upload(channel, answer);
			return;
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
		send(SET_MCU, mid, reply);
	}

	private void send(byte set, byte mid, byte[] data) throws IOException {
		MCUHub.MCUSendFrame frame = MCUHub.getInstance().new MCUSendFrame();
		frame.prepare(set, mid);
		frame.append(data);
		byte[] out = new byte[1 + 2 * (data.length + 6)];
		int length = frame.getFrame().convert(out, 0);
		synchronized (this) {
			if (host != null)
				host.write(ByteBuffer.wrap(out, 0, length));
		}
	}
}
