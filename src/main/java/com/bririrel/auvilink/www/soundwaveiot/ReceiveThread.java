/*
 * Listens for UDP datagrams on port 6001 on a background thread and parses each into fixed-offset
 * fields with ByteReader. It hands the serial, random number, MAC text and trailing byte to the
 * listener on this same thread. stopReceive ends the loop by setting the flag and closing the
 * socket.
 */
package com.bririrel.auvilink.www.soundwaveiot;

import android.os.Handler;
import android.util.Log;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketException;

public class ReceiveThread extends Thread {
    private volatile DatagramSocket socket;
    private boolean stopped = false;
    private final Object lock = new Object();
    private Handler handler;
    private IDatagramReceivedListener listener;

    public ReceiveThread() {
        try {
            // The 10-second timeout makes receive throw now and then, so the loop rechecks stopped
            // even when no packet arrives.
            socket = new DatagramSocket(6001);
            socket.setBroadcast(true);
            socket.setSoTimeout(10000);
        } catch (SocketException e) {
            e.printStackTrace();
        }
        handler = new Handler();
    }

    @Override
    public void run() {
        byte[] data = new byte[1024 * 128];
        // At most 1024 bytes are taken per datagram, but getData returns the whole 128 KB array,
        // and fields are parsed from its start.
        DatagramPacket dgp = new DatagramPacket(data, 0, 1024);
        while (!stopped) {
            // If binding failed in the constructor, the thread waits here on lock until notified.
            if (socket == null) {
                synchronized (lock) {
                    try {
                        // 需等待notifyAll()
                        lock.wait();
                    } catch (InterruptedException e) {
                        Log.e("Receive", "socket lock wait", e);
                        continue;
                    }
                }
            }

            if (socket == null) {
                // 跳过，继续循环
                continue;
            }

            try {
                socket.receive(dgp);
            } catch (IOException e) {
                // This is the normal way to stop it -- closing the socket.
                continue;
            }
            byte[] dtg = dgp.getData();
            ByteReader reader = new ByteReader(dtg.length);
            reader.fill(dtg, dtg.length);

            // Layout: start at 0-1, type 2, cmd 3, ret 4, SN 5-20, signal 21, random number 22-23,
            // len 24, MAC 25-30, extra byte 31.
            final short start = reader.readShort();

            final byte type = reader.readByte();
            final byte cmd = reader.readByte();
            final byte ret = reader.readByte();
            final String strSN = reader.readString(16);

            final byte signal = reader.readByte();
            final short randomNo = reader.readShort();

            final byte len = reader.readByte();
            final String strMac = reader.readString(6);

            final byte extraCmd = reader.readByte();

            // A single read keeps the null check and the call on the same listener.
            IDatagramReceivedListener receivedListener = listener;
            if (receivedListener != null) {
                receivedListener.onDatagramReceived(strSN, randomNo, strMac, extraCmd);
            }
        }
    }

    public void setReceivedListener(IDatagramReceivedListener listener) {
        this.listener = listener;
    }

    public void stopReceive(boolean stopped) {
        this.stopped = stopped;
        if (this.socket != null) {
            this.socket.close();
        }
    }
}
