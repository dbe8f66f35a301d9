/*
 * Stores bytes in a fixed-size circular buffer. enqueue copies data in at DataEnd and wraps to
 * index 0 when it reaches the array end. dequeue copies out from DataStart, then calls
 * clear(count) to advance DataStart and lower DataCount. DataCount, DataStart and DataEnd are the
 * shared state, and free() is derived from DataCount to gate each enqueue. No method takes a lock,
 * so threads sharing an instance must coordinate themselves.
 */
package com.ralvoro.util;

/**
 环形字节队列，数据写满缓冲区尾部后从缓冲区开头继续存放。
 */
public class ByteQueue {
    public byte[] getBuffer() {
        return Buffer;
    }

    /**
     * Replaces the storage and resets all indices, so any queued bytes are dropped; the new
     * array's length becomes the capacity.
     */
    public void setBuffer(byte[] buffer) {
        Buffer = buffer;
        DataCount = 0;
        DataStart = 0;
        DataEnd = 0;
    }

    public int count( ) { return DataCount; }

    public ByteQueue(int bufferSize) {
        DataCount = 0;
        DataStart = 0;
        DataEnd = 0;
        setBuffer(new byte[bufferSize]);
    }
    public  int free( ) {return Buffer.length - DataCount;  }
    public  void clear()
    {
        DataCount = 0;
        DataStart = 0;
        DataEnd = 0;
    }
    public  void clear(int count)
    {
        // Removing as many bytes as are stored, or more, empties the queue and rewinds both
        // indices to 0.
        if (count >= DataCount)
        {
            DataCount = 0;
            DataStart = 0;
            DataEnd = 0;
        }
        else
        {
            // Wraps DataStart past the array end; for example, length 8, start 6 and count 3 give
            // a new start of 1.
            if (DataStart + count >= Buffer.length)
            {
                DataStart = DataStart + count - Buffer.length;
            }
            else
            {
                DataStart += count;
            }
            DataCount -= count;
        }
    }
    public  void enqueue(byte[] buffer,int offset,int count) throws  Exception
    {
        int reserveCount = free(); //空闲空间大小
        // Rejects the whole write when it does not fit, so nothing is partially stored.
        if (reserveCount >= count)
        {
            // The strict less-than sends an exact fit to the wrapping branch, where
            // overflowIndexLength is 0 and DataEnd becomes 0.
            if (DataEnd + count < Buffer.length)
            {
                System.arraycopy(buffer, offset, Buffer, DataEnd, count);
                DataEnd += count;
                DataCount += count;
            }
            else
            {
                // Example: length 8, DataEnd 6 and count 4 give an overflow of 2 and 2 tail bytes;
                // these are written at indices 6–7 and then 0–1, leaving DataEnd at 2.
                int overflowIndexLength =
                        DataEnd + count - Buffer.length; //可计算出存储到数组的尾部，数据个数，然后将尾部位置设置为0，重新循环enqueue
                int endPushIndexLength = count - overflowIndexLength; //可得到尾部有多少空余位置
                System.arraycopy(buffer, offset, Buffer, DataEnd, endPushIndexLength);
                //--------------------------------赋值到末尾------------------------------------------------------------------
                DataEnd = 0; //队尾填满以后DataEnd为 0 ， 重新赋值
                offset += endPushIndexLength; //赋值完待存放的 buffer 起始位置已改变
                DataCount += endPushIndexLength; //计数器变化
                //--------------------------------赋值到开头------------------------------------------------------------------
                if (overflowIndexLength != 0)
                {
                    System.arraycopy(buffer, offset, Buffer, DataEnd, overflowIndexLength);
                }

                DataEnd += overflowIndexLength;
                DataCount += overflowIndexLength;
            }
        }
        else
        {
            throw new Exception(" over ");
        }
    }
    public  void enqueue(byte[] buffer) throws Exception {
        enqueue(buffer, 0, buffer.length);
    }
    public  void dequeue(byte[] targetBytes, int offset, int count) throws Exception {
        if (count <= DataCount)
        {
            // Uses the same split as enqueue: bytes from DataStart to the array end come first,
            // and the rest come from index 0.
            if (DataStart + count < Buffer.length)
            {
                System.arraycopy(Buffer, DataStart, targetBytes, offset, count);
            }
            else
            {
                int overflowIndexLength = DataStart + count -
                        Buffer.length; //可计算出从数组的尾部，数据个数，即实际出队以尾部为0的起始队头索引计数
                int endPushIndexLength = (count -
                        overflowIndexLength); //可以取出尾部可以取出数据的数组个数，注意指示以后的
                System.arraycopy(Buffer, DataStart, targetBytes, offset, endPushIndexLength);
                //--------------------------------赋值到末尾------------------------------------------------------------------
                offset += endPushIndexLength; //赋值完准备开始重头来过
                //--------------------------------赋值到开头------------------------------------------------------------------
                if (overflowIndexLength != 0)
                {
                    System.arraycopy(Buffer, 0, targetBytes, offset, overflowIndexLength);
                }
            }
            // Copying happens first and clear then advances the indices, so dequeuing everything
            // rewinds both indices to 0.
            clear(count);
        }
        else
        {
            throw new Exception(" no data ");
        }
    }
    private byte[] Buffer = null;
    private int DataCount = 0;
    protected int DataStart = 0;
    private int DataEnd = 0;
}
