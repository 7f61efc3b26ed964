/*
 * Runs one Channel thread per push server, kept in mChannels by IP. onStartCommand adds the server
 * named in the intent, the reset broadcast replaces the whole set through setServers, and
 * onDestroy closes them all. Each Channel loops: connect, register, read frames until an error,
 * then wait RETRY_MS and reconnect, until it is closed. Frames are handled on the channel's own
 * thread, and event frames become broadcasts inside the app. The map is only changed under its own
 * lock, so the start path and the broadcast path cannot interleave.
 */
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
import com.example.mirelia.network.entity.EventBean;
import com.solvitec.dobynew.R;
import com.solvitec.dobynew.untils.SharePreData;
import com.solvitec.dobynew.untils.SharePrefUtil;

import org.json.JSONObject;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the push channel to each of the user's push servers (TCP port 9999) while the app runs,
 * as a foreground service.
 * <p>
 * On connecting, and every HEARTBEAT_MS after, it sends a register frame in the layout of
 * YeePushUtils: version, 2, PushPacket.TYPE_REGISTER, the user id zero-padded to 16, a big-endian
 * length 0. The server answers with PushPacket frames (version, type, command, length, body),
 * checked by PushPacket.isValid. A TYPE_NORMAL frame is an event, a JSON object (device_id,
 * device_name, event_type, event_parameter, utc_time in ms): it is broadcast as
 * Constants.ACTION_EVENT with an EventBean under "event_bundle"/"event_extra", which
 * MyPushReceiver shows. Other frames (the ACK of a register) need nothing.
 * <p>
 * The servers come from the extra SharePreData.PUSHIP and from the "com.auvilink.resetclient"
 * broadcast of YeePushUtils.resetServiceClient (extra "pushIpList"), which replaces them.
 */
public class YeePushService extends Service {
    private static final String TAG = "YeePushService";
    public static final int PORT = 9999;
    /**
     * Also the socket read timeout: when no frame arrives for 30 s, the read times out and the
     * register frame is sent again as a heartbeat.
     */
    private static final int HEARTBEAT_MS = 30 * 1000;
    /**
     * Used twice: as the connect timeout, and as the pause before reconnecting after a failure.
     */
    private static final int RETRY_MS = 10 * 1000;
    private static final int NOTIFY_ID = 9999;
    private static final String CHANNEL_ID = "yee_push_service";

    /** push server ip -> the thread that keeps its channel */
    private final Map<String, Channel> mChannels = new HashMap<>();

    /**
     * Registered in onCreate and removed in onDestroy. A broadcast without the list is ignored,
     * while an empty list closes every channel.
     */
    private final BroadcastReceiver mResetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ArrayList<String> list = intent.getStringArrayListExtra("pushIpList");
            if (list != null) {
                setServers(list);
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // On API 33 and up the receiver is registered as not exported, so broadcasts from other
        // apps do not reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mResetReceiver, new IntentFilter(Constants.ACTION_SERVICE_RESETCLIENT),
                    Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mResetReceiver, new IntentFilter(Constants.ACTION_SERVICE_RESETCLIENT));
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Called on every start. Posting with the same id updates the one notification instead of
        // adding another.
        startForeground(NOTIFY_ID, buildNotification());
        // A sticky restart delivers a null intent, so no server is added then; channels come back
        // only through a later start or a reset broadcast.
        String pushIp = intent != null ? intent.getStringExtra(SharePreData.PUSHIP) : null;
        if (!TextUtils.isEmpty(pushIp)) {
            synchronized (mChannels) {
                // Starting again with an IP that already has a channel does not open a second one.
                if (!mChannels.containsKey(pushIp)) {
                    open(pushIp);
                }
            }
        }
        return START_STICKY;
    }

    private Notification buildNotification() {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Creating a channel that already exists does nothing, so this may run on every start.
            // IMPORTANCE_MIN keeps the notification as unobtrusive as the platform allows.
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

    /** Keeps a channel to exactly the servers of the list. */
    private void setServers(List<String> servers) {
        synchronized (mChannels) {
            // Iterates over a copy of the keys, because removing from the map while iterating its
            // own key set would throw ConcurrentModificationException.
            for (String ip : new ArrayList<>(mChannels.keySet())) {
                if (!servers.contains(ip)) {
                    // Closes the dropped server's thread and socket as it is removed, so no
                    // channel is left running unreferenced.
                    mChannels.remove(ip).close();
                }
            }
            for (String ip : servers) {
                // Blank entries are skipped, and a duplicate IP in the list opens only once,
                // because the first open puts it in the map.
                if (!TextUtils.isEmpty(ip) && !mChannels.containsKey(ip)) {
                    open(ip);
                }
            }
        }
    }

    /**
     * The caller must hold the mChannels lock. The channel is put in the map before its thread
     * starts, so close() can always find it.
     */
    private void open(String ip) {
        Channel channel = new Channel(ip);
        mChannels.put(ip, channel);
        channel.start();
    }

    /** The channel to one push server: connects, registers, reads frames, reconnects. */
    private class Channel extends Thread {
        private final String mIp;
        /**
         * Volatile fields because close() runs on another thread and writes them while run reads
         * them.
         */
        private volatile boolean mRunning = true;
        private volatile Socket mSocket;

        Channel(String ip) {
            // The thread name carries the IP, so log and thread dumps show which server each
            // thread serves.
            super(TAG + " " + ip);
            mIp = ip;
        }

        @Override
        public void run() {
            while (mRunning) {
                try {
                    Socket socket = new Socket();
                    // Stored before connecting, so close() can reach a socket that is still
                    // connecting and abort it.
                    mSocket = socket;
                    socket.connect(new InetSocketAddress(mIp, PORT), RETRY_MS);
                    socket.setSoTimeout(HEARTBEAT_MS);
                    DataInputStream in = new DataInputStream(socket.getInputStream());
                    // Registers at once, so the server knows the user before any frame is read.
                    sendRegister(socket.getOutputStream());
                    while (mRunning) {
                        try {
                            byte[] header = new byte[PushPacket.HEADER_SIZE];
                            // Blocks until the whole header has arrived. End of stream throws
                            // EOFException, which ends this connection through the outer catch and
                            // leads to a reconnect.
                            in.readFully(header);
                            // Bytes 3 and 4 of the header are the body length, big-endian and
                            // unsigned through getChar: 0x01 0x2C gives 300, and the limit is
                            // 65535.
                            int length = ByteBuffer.wrap(header, 3, 2).getChar();
                            // Header and body go into one array, because PushPacket reads both
                            // from a single buffer.
                            byte[] data = new byte[PushPacket.HEADER_SIZE + length];
                            System.arraycopy(header, 0, data, 0, header.length);
                            in.readFully(data, header.length, length);
                            handle(new PushPacket(socket.getRemoteSocketAddress(), data));
                        } catch (SocketTimeoutException e) {
                            sendRegister(socket.getOutputStream());
                        }
                    }
                } catch (Exception e) {
                    if (mRunning) {
                        Log.e(TAG, "channel " + mIp + ": " + e);
                    }
                }
                // Closes the old socket before waiting, so a failed connection is not left open
                // during the pause.
                closeSocket();
                if (mRunning) {
                    try {
                        Thread.sleep(RETRY_MS);
                    } catch (InterruptedException e) {
                        // An interrupt from close() ends the pause and the thread at once.
                        return;
                    }
                }
            }
        }

        private void sendRegister(OutputStream out) throws Exception {
            // The user id is read fresh on each send, so a changed login is picked up by the next
            // heartbeat.
            String userId = SharePrefUtil.getString(YeePushService.this, SharePreData.USERID, "");
            StringBuilder id = new StringBuilder();
            // Left-pads with '0' to 16 characters: "12345" becomes "0000000000012345". A longer id
            // gets no padding, and only its first 16 bytes are sent.
            for (int i = userId.length(); i < 16; i++) {
                id.append("0");
            }
            id.append(userId);
            // MIN_PACKET_SIZE must be at least 21 (3 + 16 + 2) for these puts to fit. Any bytes
            // past those stay zero and are sent too, since the whole array is written.
            ByteBuffer bf = ByteBuffer.allocate(PushPacket.MIN_PACKET_SIZE);
            bf.put((byte) PushPacket.version).put((byte) 2).put((byte) PushPacket.TYPE_REGISTER)
                    .put(id.toString().getBytes(StandardCharsets.US_ASCII), 0, 16)
                    .putShort((short) 0);
            out.write(bf.array());
            out.flush();
        }

        void close() {
            // The order matters: the flag first, so the loop and the error log see it; then
            // interrupt, to end a retry pause; then close the socket, to unblock a connect or
            // read.
            mRunning = false;
            interrupt();
            closeSocket();
        }

        private void closeSocket() {
            // Read once into a local, because the channel thread may replace mSocket at any
            // moment.
            Socket socket = mSocket;
            if (socket != null) {
                try {
                    socket.close();
                } catch (Exception e) {
                    // already closed
                }
            }
        }
    }

    private void handle(PushPacket packet) {
        // An invalid frame is dropped, but the connection is kept.
        if (!packet.isValid()) {
            Log.e(TAG, "invalid packet from " + packet.getAddress());
            return;
        }
        if (packet.getCommand() != PushPacket.TYPE_NORMAL) {
            return;
        }
        try {
            // The JSON body starts right after the header and is getLength bytes long.
            String text = new String(packet.getData(), PushPacket.HEADER_SIZE, packet.getLength(), StandardCharsets.UTF_8);
            JSONObject json = new JSONObject(text);
            EventBean eventBean = new EventBean();
            eventBean.setDeviceId(json.optString("device_id"));
            eventBean.setDeviceName(json.optString("device_name"));
            eventBean.setEventType(json.optInt("event_type"));
            // The event's parameter is carried in the bean's battery value.
            eventBean.setBatteryValue(json.optString("event_parameter"));
            eventBean.setEventUTCTime(json.optLong("utc_time"));
            // Both times are taken from utc_time in ms. A missing key gives 0 here, and missing
            // strings become "".
            eventBean.setEventTime(json.optLong("utc_time"));
            Bundle bundle = new Bundle();
            bundle.putSerializable(Constants.EVENT_EXTRA, eventBean);
            Intent intent = new Intent(Constants.ACTION_EVENT);
            // Limiting the broadcast to this package keeps the event inside the app.
            intent.setPackage(getPackageName());
            intent.putExtra(Constants.EVENT_BUNDLE, bundle);
            sendBroadcast(intent);
        } catch (Exception e) {
            Log.e(TAG, "event: " + e);
        }
    }

    @Override
    public void onDestroy() {
        // Unregistered first, so a late reset broadcast cannot open new channels while they are
        // being closed.
        unregisterReceiver(mResetReceiver);
        synchronized (mChannels) {
            for (Channel channel : mChannels.values()) {
                // close() does not wait for the thread, so channel threads may still be finishing
                // after onDestroy returns.
                channel.close();
            }
            mChannels.clear();
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }
}
