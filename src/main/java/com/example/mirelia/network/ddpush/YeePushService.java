package com.example.mirelia.network.ddpush;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.example.mirelia.network.Constants;
import com.example.mirelia.network.TestEvent;
import com.example.mirelia.network.entity.EventBean;
import com.solvitec.dobynew.R;
import com.solvitec.dobynew.untils.SharePreData;
import com.solvitec.dobynew.untils.SharePrefUtil;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import de.greenrobot.event.EventBus;

/**
 * Keeps the push channel to the user's push servers (UDP, port 9999 of each server) while the app
 * runs, as a foreground service.
 * <p>
 * To each server, every HEARTBEAT_MS and at once after a start or reset, it sends a register
 * frame in the layout of YeePushUtils: version, 2, TYPE_REGISTER, the user id zero-padded to 16,
 * a big-endian length 0. The server answers with PushPacket frames (version, type, command,
 * length, body), checked by PushPacket.isValid:
 * <ul>
 * <li>TYPE_REGISTER or TYPE_ACK: the server has the phone; nothing to do.</li>
 * <li>TYPE_RESET, a 31-byte event: int event time (s), int UTC event time (s), the device id in
 * 16 bytes (zero-padded), short event type, byte record mode, int battery level. It is
 * broadcast as Constants.ACTION_EVENT with an EventBean (the "event_bundle"/"event_extra" that
 * MyPushReceiver reads), then acknowledged with a TYPE_ACK frame whose body is the one byte 1.</li>
 * <li>TYPE_NORMAL: a text notice (UTF-8 body), posted as the TestEvent "testyeepushservice".</li>
 * </ul>
 * The servers come from the extra SharePreData.PUSHIP and from the "com.auvilink.resetclient"
 * broadcast of YeePushUtils.resetServiceClient (extra "pushIpList"), which replaces them.
 */
public class YeePushService extends Service {
    private static final String TAG = "YeePushService";
    public static final int PORT = 9999;
    private static final long HEARTBEAT_MS = 30 * 1000;
    private static final int NOTIFY_ID = 9999;
    private static final String CHANNEL_ID = "yee_push_service";
    private static final int EVENT_LENGTH = 31;

    private final Set<String> mServers = new LinkedHashSet<>();
    private volatile boolean mRunning;
    private volatile boolean mResetRequested;
    private DatagramSocket mSocket;
    private Thread mWorker;

    private final BroadcastReceiver mResetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ArrayList<String> list = intent.getStringArrayListExtra("pushIpList");
            if (list != null) {
                synchronized (mServers) {
                    mServers.clear();
                    for (String ip : list) {
                        if (!TextUtils.isEmpty(ip)) {
                            mServers.add(ip);
                        }
                    }
                }
                mResetRequested = true;
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        registerReceiver(mResetReceiver, new IntentFilter(Constants.ACTION_SERVICE_RESETCLIENT));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startForeground(NOTIFY_ID, buildNotification());
        String pushIp = intent != null ? intent.getStringExtra(SharePreData.PUSHIP) : null;
        if (!TextUtils.isEmpty(pushIp)) {
            synchronized (mServers) {
                mServers.add(pushIp);
            }
            mResetRequested = true;
        }
        if (!mRunning) {
            mRunning = true;
            mWorker = new Thread(new Runnable() {
                @Override
                public void run() {
                    loop();
                }
            }, TAG);
            mWorker.start();
        }
        return START_STICKY;
    }

    private Notification buildNotification() {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_MIN));
            builder = new Notification.Builder(this, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(this);
        }
        return builder.setSmallIcon(R.mipmap.ic_launcher_lsvt)
                .setContentTitle(getString(R.string.app_name))
                .build();
    }

    private void loop() {
        try {
            mSocket = new DatagramSocket();
            mSocket.setSoTimeout(1000);
        } catch (Exception e) {
            Log.e(TAG, "socket: " + e);
            mRunning = false;
            return;
        }
        long lastBeat = 0;
        byte[] buf = new byte[1024];
        while (mRunning) {
            long now = System.currentTimeMillis();
            if (mResetRequested || now - lastBeat >= HEARTBEAT_MS) {
                mResetRequested = false;
                lastBeat = now;
                sendRegister();
            }
            try {
                DatagramPacket dp = new DatagramPacket(buf, buf.length);
                mSocket.receive(dp);
                byte[] data = new byte[dp.getLength()];
                System.arraycopy(dp.getData(), dp.getOffset(), data, 0, dp.getLength());
                handle(new PushPacket(dp.getSocketAddress(), data));
            } catch (SocketTimeoutException e) {
                // no packet this second
            } catch (Exception e) {
                if (mRunning) {
                    Log.e(TAG, "receive: " + e);
                }
            }
        }
    }

    private void sendRegister() {
        String userId = SharePrefUtil.getString(this, SharePreData.USERID, "");
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        byte[] frame = frame(PushPacket.TYPE_REGISTER, userId, new byte[0]);
        ArrayList<String> servers;
        synchronized (mServers) {
            servers = new ArrayList<>(mServers);
        }
        for (String ip : servers) {
            try {
                mSocket.send(new DatagramPacket(frame, frame.length, new InetSocketAddress(ip, PORT)));
            } catch (Exception e) {
                Log.e(TAG, "register to " + ip + ": " + e);
            }
        }
    }

    private static byte[] frame(int cmd, String userId, byte[] body) {
        StringBuilder id = new StringBuilder();
        for (int i = userId.length(); i < 16; i++) {
            id.append("0");
        }
        id.append(userId);
        byte[] idBytes = id.toString().getBytes(StandardCharsets.US_ASCII);
        ByteBuffer bf = ByteBuffer.allocate(PushPacket.HEADER_SIZE + idBytes.length + body.length);
        bf.put((byte) PushPacket.version).put((byte) 2).put((byte) cmd)
                .put(idBytes)
                .putShort((short) body.length)
                .put(body);
        return bf.array();
    }

    private void handle(PushPacket packet) {
        if (!packet.isValid()) {
            Log.e(TAG, "invalid packet from " + packet.getAddress());
            return;
        }
        byte[] data = packet.getData();
        switch (packet.getCommand()) {
            case PushPacket.TYPE_RESET:
                broadcastEvent(ByteBuffer.wrap(data, PushPacket.HEADER_SIZE, EVENT_LENGTH));
                byte[] ack = frame(PushPacket.TYPE_ACK, SharePrefUtil.getString(this, SharePreData.USERID, ""), new byte[]{1});
                try {
                    mSocket.send(new DatagramPacket(ack, ack.length, packet.getAddress()));
                } catch (Exception e) {
                    Log.e(TAG, "ack: " + e);
                }
                break;
            case PushPacket.TYPE_NORMAL:
                String text = new String(data, PushPacket.HEADER_SIZE, packet.getLength(), StandardCharsets.UTF_8);
                TestEvent event = new TestEvent("testyeepushservice");
                Bundle bundle = new Bundle();
                bundle.putString("cmd", text);
                event.set_bundle(bundle);
                EventBus.getDefault().post(event);
                break;
            default:
                break;
        }
    }

    private void broadcastEvent(ByteBuffer body) {
        EventBean eventBean = new EventBean();
        eventBean.setEventTime(body.getInt() * 1000L);
        eventBean.setEventUTCTime(body.getInt() * 1000L);
        byte[] id = new byte[16];
        body.get(id);
        int len = 0;
        while (len < id.length && id[len] != 0) {
            len++;
        }
        eventBean.setDeviceId(new String(id, 0, len, StandardCharsets.US_ASCII));
        eventBean.setEventType(body.getShort());
        eventBean.setRecmode(String.valueOf(body.get()));
        eventBean.setBatteryValue(String.valueOf(body.getInt()));
        Bundle bundle = new Bundle();
        bundle.putSerializable(Constants.EVENT_EXTRA, eventBean);
        Intent intent = new Intent(Constants.ACTION_EVENT);
        intent.setPackage(getPackageName());
        intent.putExtra(Constants.EVENT_BUNDLE, bundle);
        sendBroadcast(intent);
    }

    @Override
    public void onDestroy() {
        mRunning = false;
        unregisterReceiver(mResetReceiver);
        if (mSocket != null) {
            mSocket.close();
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
