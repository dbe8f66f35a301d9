/*
 * Lets a frame parser check a frame's bytes in place, copy them out, and only then drop them with
 * Clear.
 */
package com.ralvoro.pda.rfid.cl06x.connect;

import com.ralvoro.util.ByteQueue;

/**
 * The receive buffer of a connection: a ByteQueue that can also be looked into without taking
 * bytes out.
 */
public class RingBufferManager extends ByteQueue {
    public RingBufferManager(int bufferSize) {
        super(bufferSize);
    }

    public int getDataCount() {
        return count();
    }

    /**
     * The byte at position index from the oldest one held.
     */
    public byte Index(int index) {
        // Positions wrap around the array: with an array of 8, DataStart 6 and index 3, the byte
        // comes from slot 1.
        return getBuffer()[(DataStart + index) % getBuffer().length];
    }

    /**
     * Copies the oldest count bytes to target at offset and leaves them in the buffer.
     */
    public void ReadBuffer(byte[] target, int offset, int count) throws Exception {
        // Asking for more bytes than are held throws, and nothing is copied.
        if (count > count())
            throw new Exception(" no data ");
        for (int i = 0; i < count; i++) {
            target[offset + i] = Index(i);
        }
    }

    public void Clear(int count) {
        clear(count);
    }

    public void WriteBuffer(byte[] buffer, int offset, int count) throws Exception {
        enqueue(buffer, offset, count);
    }
}
