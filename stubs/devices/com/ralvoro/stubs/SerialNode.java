/*
 * Stand-in for a serial port node of the handheld (/dev/ttySAC1 on K3/G3, /dev/ttyMT1 for the
 * board MCU), a device that is not rebuilt here. It makes the node a Unix-domain socket that the
 * "pda" stand-in's Serial connects to, and hands what the host writes to the peer at its far end;
 * the peer's answer goes back to the host. Each open of the node is a new connection, and the last
 * one is the host's.
 */
package com.ralvoro.stubs;

import java.io.File;
import java.io.IOException;
import java.net.StandardProtocolFamily;
import java.net.UnixDomainSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.util.Arrays;

public class SerialNode {
	/** A module or a card: given the bytes it receives, it returns the bytes it answers (or null). */
	public interface Peer {
		byte[] answer(byte[] in);
	}

	private Peer peer;
	private SocketChannel host = null;
	private int connections = 0;

	public SerialNode(String path, Peer peer) throws IOException {
		this.peer = peer;
		new File(path).delete();
		final ServerSocketChannel server = ServerSocketChannel.open(StandardProtocolFamily.UNIX);
		server.bind(UnixDomainSocketAddress.of(path));
		Thread t = new Thread("node " + path) {
			public void run() {
				while (true) {
					try {
						final SocketChannel link = server.accept();
						synchronized (SerialNode.this) {
							host = link;
							connections++;
						}
						Thread reader = new Thread() {
							public void run() {
								serve(link);
							}
						};
						reader.setDaemon(true);
						reader.start();
					} catch (IOException e) {
						return;
					}
				}
			}
		};
		t.setDaemon(true);
		t.start();
	}

	public synchronized void attach(Peer peer) {
		this.peer = peer;
	}

	/** How many times the host has opened the node. */
	public synchronized int connections() {
		return connections;
	}

	/** Bytes the peer sends on its own; lost if the host has not opened the node. */
	public synchronized void send(byte[] data) {
		try {
			if (host != null && data != null && data.length > 0)
				host.write(ByteBuffer.wrap(data));
		} catch (IOException e) {
		}
	}

	private void serve(SocketChannel link) {
		ByteBuffer in = ByteBuffer.allocate(4096);
		try {
			while (link.read(in) >= 0) {
				Peer p;
				synchronized (this) {
					p = peer;
				}
				if (p != null && in.position() > 0)
					send(p.answer(Arrays.copyOf(in.array(), in.position())));
				in.clear();
			}
		} catch (IOException e) {
		}
	}
}
