/*
 * Stand-in for the RFID (UHF/HF) module, a device that is not rebuilt here. It is a peer of the
 * link that carries it (a channel of McuBoard, or the serial node of a K3/G3): it cuts the bytes
 * it receives into request frames with the project's own BaseFrame, keeps them, and answers each
 * with a reply frame of the same control word carrying what the test's responder gives for that
 * command (status 0 when none is set). Tags that a test puts in its field go to the host as upload
 * frames (control-word bit 12 set).
 */
package com.ralvoro.stubs;

import com.ralvoro.pda.rfid.cl06x.protocol.BaseFrame;
import com.ralvoro.pda.rfid.cl06x.protocol.ControlWord;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public class RfidModule implements SerialNode.Peer {
	/** Gives the reply data for a request's data, or null for no reply. */
	public interface Responder {
		byte[] reply(byte[] request);
	}

	private final Consumer<byte[]> host;
	private final Map<String, Responder> responders = new HashMap<String, Responder>();
	private final List<BaseFrame> requests = new ArrayList<BaseFrame>();
	private byte[] pending = new byte[0];

	/** host takes the bytes that the module sends. */
	public RfidModule(Consumer<byte[]> host) {
		this.host = host;
	}

	/** command is the control word's bits 8-11 and the MID in hex, as in "0010_02". */
	public synchronized void respond(String command, Responder responder) {
		responders.put(command, responder);
	}

	public synchronized List<BaseFrame> requests() {
		return new ArrayList<BaseFrame>(requests);
	}

	/** The data of the last request of this command, or null. */
	public synchronized byte[] lastRequest(String command) {
		for (int i = requests.size() - 1; i >= 0; i--)
			if (command(requests.get(i)).equals(command))
				return requests.get(i)._Data;
		return null;
	}

	public byte[] answer(byte[] in) {
		List<BaseFrame> frames = new ArrayList<BaseFrame>();
		synchronized (this) {
			pending = Arrays.copyOf(pending, pending.length + in.length);
			System.arraycopy(in, 0, pending, pending.length - in.length, in.length);
			while (pending.length >= 7) {
				if ((pending[0] & 0xff) != 0xAA) {
					pending = Arrays.copyOfRange(pending, 1, pending.length);
					continue;
				}
				int mac = (pending[1] & 0x20) != 0 ? 1 : 0;
				int length = 1 + 2 + mac + 2 + (((pending[3 + mac] & 0xff) << 8) | (pending[4 + mac] & 0xff)) + 2;
				if (pending.length < length)
					break;
				BaseFrame frame = new BaseFrame(Arrays.copyOf(pending, length));
				pending = Arrays.copyOfRange(pending, length, pending.length);
				if (frame.CheckCRC()) {
					requests.add(frame);
					frames.add(frame);
				}
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (BaseFrame frame : frames) {
			Responder responder;
			synchronized (this) {
				responder = responders.get(command(frame));
			}
			byte[] data = responder == null ? new byte[] { 0 } : responder.reply(frame._Data);
			if (data != null)
				out.writeBytes(frame(frame._CW._CW_8_11, frame._CW._CW_MID, "0", data));
		}
		return out.toByteArray();
	}

	/** Sends a reply frame of this command to the host, as if the module answered a request. */
	public void reply(String command, byte[] data) {
		host.accept(frame(command.substring(0, 4), (byte) Integer.parseInt(command.substring(5), 16), "0", data));
	}

	/** Puts a tag in the field: an upload frame of type 0010 with this MID (0x00 6C, 0x20 6B). */
	public void upload(int mid, byte[] tag) {
		host.accept(frame("0010", (byte) mid, "1", tag));
	}

	private static String command(BaseFrame frame) {
		return frame._CW._CW_8_11 + "_" + String.format("%02X", frame._CW._CW_MID & 0xff);
	}

	private static byte[] frame(String type, byte mid, String upload, byte[] data) {
		BaseFrame frame = new BaseFrame();
		frame._CW = new ControlWord(mid, type, upload, "0");
		frame._Data = data;
		frame._Data_Len = data.length;
		return frame.GetByteData(false);
	}
}
