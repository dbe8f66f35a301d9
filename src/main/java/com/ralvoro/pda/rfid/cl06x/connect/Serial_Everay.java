/*
 * Connects over a serial port. The constructor opens the named device's link. OpenConnect starts a
 * reader thread that feeds the base class's ring buffer, along with the base unpack loop, and
 * CloseConnect stops both and releases the link. A failed open leaves _Com null, which IsConnected
 * reports and OpenConnect refuses.
 */
package com.ralvoro.pda.rfid.cl06x.connect;

import android.util.Log;

import com.ralvoro.pda.rfid.cl06x.protocol.BaseFrame;
import com.ralvoro.port.Adapt;
import com.ralvoro.port.Link;
import com.ralvoro.util.Helper.Helper_ThreadPool;

public class Serial_Everay extends BaseConnect {
    private Link _Com = null;
    public Serial_Everay(String strDevice) {
        try {
            Adapt.getSwitchmanagerInstance().enable(strDevice) ;
            _Com = Adapt.getLinkmanagerInstance().getLink(strDevice);
            // Opens at 115200 baud, no parity, 8 data bits, 1 stop bit; a false return is handled
            // the same way as an exception.
            if (!_Com.open("115200:N:8:1")) {
                _Com = null;
            }

        } catch (Exception ex) {
            _Com = null;
            Log.d("Debug", "Serial port initialization exception:" + ex.getMessage());
        }
    }

    @Override
    public Boolean IsConnected() {
        return this._Com != null;
    }

    @Override
    public Boolean OpenConnect() {
        try {
            if (_Com != null) {
                this._IsStartRecive=true;
                this.StartReceive();
                this.StartProcess();
                return true;
            } else {
                return false;
            }
        } catch (Exception ex) {
            return false;
        }
    }

    @Override
    public void CloseConnect() {
        // The flag is cleared before notifyAll, so the unpack loop waiting for data and the reader
        // waiting for buffer room both wake, see it cleared, and exit.
        this._IsStartRecive=false;
        synchronized (this._LockReceiveBuffer)
        {
            this._LockReceiveBuffer.notifyAll();
        }
        if (_Com != null) {
            _Com.close();
            _Com = null;
        }
    }

    @Override
    public boolean SendSingleFrame(BaseFrame bf) {
        byte[] sendData = null;
        // Always serialised in the non-485 form.
        sendData = bf.GetByteData(false);
        // Clears any earlier reply so the next WaitResponse only matches a frame that arrives
        // after this send.
        this.lastProcessFrame = null;
        if (sendData != null) {
            try {
                _Com.write(sendData);
                return true;
            } catch (Exception exSend) {
                return false;
            }

        } else {
            Log.d("Debug", "Send data frame empty");
            return false;
        }

    }
    @Override
    public void StartReceive() {
        Helper_ThreadPool.ThreadPool_StartSingle(new Runnable() {
            @Override
            public void run() {
                Log.d("Debug", "---The receiving thread has been started---");
                int len = 1;
                while (_IsStartRecive) {
                    try {
                        // A read that returned nothing adds a 5 ms pause before the next poll, so
                        // an idle port does not spin.
                        if (len <= 0) {
                            Thread.sleep(5);
                        }
                        len = _Com.read(receiveBuffer, 0, receiveBuffer.length);
                        if (len > 0) {
                            synchronized (_LockReceiveBuffer) {
                                // While the ring buffer lacks room, the check is repeated every 10
                                // s, until CloseConnect clears the flag.
                                while (_IsStartRecive && len + receiveBufferManager.getDataCount() > MAX_BUFFER_LEN) {
                                    _LockReceiveBuffer.wait(10000);
                                }
                                receiveBufferManager.WriteBuffer(receiveBuffer, 0, len);
                                // Wakes the unpack loop if it is waiting for enough bytes.
                                _LockReceiveBuffer.notify();
                            }
                        }
                    } catch (Exception ex) {
                        try {
                            // After a read or buffer error the thread backs off for 5 s and keeps
                            // running while _IsStartRecive is set.
                            Thread.sleep(5000);
                        } catch (InterruptedException e) {

                        }
                        Log.d("Debug", "StartReceive()：" + ex.getMessage());
                    }
                }
                Log.d("Debug", "The receiving thread is over...");
            }
        });
    }

}
