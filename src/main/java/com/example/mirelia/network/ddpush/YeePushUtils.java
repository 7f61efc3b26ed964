/*
 * Builds binary command frames and writes them to push servers over short-lived blocking TCP
 * connections, most batches on their own background thread. Public entry points open a channel
 * with openTcp or openSocketChan and hand it to a private frame builder. They then sleep a few
 * seconds and close the channel. Every frame starts with the PushPacket.version byte, a second
 * byte that is 2 or the vendor type, and a command byte. Next come an id field of at least 16
 * bytes, a two-byte big-endian length and a payload, so buffers are sized as
 * PushPacket.MIN_PACKET_SIZE (21) plus the payload length. A channel that failed to open is null,
 * and the send helpers then return without writing.
 */
package com.example.mirelia.network.ddpush;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.Log;

import com.example.mirelia.network.CameraItem;
import com.example.mirelia.network.CameraManager;
import com.example.mirelia.network.Constants;
import com.example.mirelia.network.entity.DeviceListItemBean;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class YeePushUtils {
    private static YeePushUtils pushUtilsInstance = null;

    /**
     * Creates the instance on the first call and returns it afterward; every helper in the class
     * is static, so none of them needs it.
     */
    public static YeePushUtils getInstance() {
        if(pushUtilsInstance == null){
            pushUtilsInstance = new YeePushUtils();
        }
        return pushUtilsInstance;
    }
    /**
     * Connects a blocking channel to port 9999 of the host with no connect timeout, then sets a
     * 10-second read timeout on the socket. An empty host or any exception yields null, which send
     * later treats as nothing to write.
     */
    public static SocketChannel openTcp(String host){
        Log.d("YeePushUtils", "mPushIp:"+host);
        if(TextUtils.isEmpty(host))
            return null;
        SocketChannel channel = null;
        try{
            channel = SocketChannel.open();
            channel.configureBlocking(true);
            channel.socket().connect(new InetSocketAddress(host, 9999));
            channel.socket().setSoTimeout(10000);
        }catch(Exception e){
            e.printStackTrace();
            channel = null;
        }

        return channel;
    }
    /**
     * Same as openTcp(String) but uses the caller's port; the device-added notice uses it.
     */
    private static SocketChannel openTcp(String host,int port){
        if(TextUtils.isEmpty(host))
            return null;
        SocketChannel channel = null;
        try{
            channel = SocketChannel.open();
            channel.configureBlocking(true);
            channel.socket().connect(new InetSocketAddress(host, port));
            channel.socket().setSoTimeout(10000);
        }catch(Exception e){
            e.printStackTrace();
            channel = null;
        }

        return channel;
    }
    /**
     * Closes the socket and then the channel, ignoring any exception, so it can take a failed or
     * already closed channel; null is skipped.
     */
    private static void closeTcp(SocketChannel channel){
        if(channel != null){
            try {
                channel.socket().close();
                channel.close();
            }catch (Exception e){
            }
        }
    }
    /**
     * Writes the whole frame, looping because one channel write may take only part of the buffer.
     * A null frame, or a null, closed or unconnected channel, returns without writing or throwing.
     */
    private static void send(SocketChannel channel,byte[] data) throws Exception{
        if(data == null)
            return;
        if(channel == null || !channel.isOpen() || !channel.isConnected())
            return;
        ByteBuffer out = ByteBuffer.wrap(data);
        while(out.hasRemaining())
            channel.write(out);
        Socket socket = channel.socket();
        socket.getOutputStream().flush();
    }
    /**
     * share or unshare tcp,发送一次，10秒后关闭
     */
    public static void sendShareOrUnshareTcp(final String host, final String deviceId, final int cmd, final String appId) {
        // Runs on its own thread because the connect and the 10-second hold block; a failed
        // connect still reaches closeTcp, which accepts null.
        new Thread() {
            @Override
            public void run() {
                SocketChannel channel = openTcp(host);
                sendShareOrUnShareCmd(channel,deviceId,cmd,appId);
                try {
                    sleep(10*1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                closeTcp(channel);
            }

        }.start();
    }

    /**
     * Sends command 105 with the device id to an explicit host and port on a background thread,
     * then holds the channel 10 seconds before closing it.
     */
    public static void sendDeviceAddedByOrther(final String host ,final int port, final String deviceId, final String appId) {
        new Thread() {
            @Override
            public void run() {
                SocketChannel channel = openTcp(host,port);
                sendDeviceAddedByOrtherCmd(channel,deviceId,105,appId);
                try {
                    sleep(10*1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                closeTcp(channel);
            }
        }.start();
    }
    /**
     * Frame layout: version, type 2, command, the padded 16-character appId as the id field, a
     * two-byte deviceId length, then the deviceId bytes. The buffer is 21 plus the id's character
     * count, so the id "ABC123" gives 27 bytes. An empty appId sends nothing.
     */
    private static void sendDeviceAddedByOrtherCmd(SocketChannel channel,String deviceId,int cmd,String appId){
        if(TextUtils.isEmpty(appId)){
            return;
        }
        // The appId is zero-padded on the left to 16. Example: "12345" gives "00000000000" + "12345".
        String localAppId = fillUserId16(appId);
        try{
            byte[] buff = new byte[PushPacket.MIN_PACKET_SIZE+deviceId.length()];
            ByteBuffer bf = ByteBuffer.wrap(buff);
            bf.put((byte)PushPacket.version).put((byte)2).put((byte)cmd)
                    .put(localAppId.getBytes())
                    .putShort((short) deviceId.length())
                    .put(deviceId.getBytes());
            send(channel,buff);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same layout as the device-added frame but with the caller's command: the padded 16-character
     * appId fills the id field and deviceId is the payload. An empty appId sends nothing.
     */
    private static void sendShareOrUnShareCmd(SocketChannel channel,String deviceId,int cmd,String appId){
        if(TextUtils.isEmpty(appId)){
            return;
        }
        String localAppId = fillUserId16(appId);
        try{
            byte[] buff = new byte[PushPacket.MIN_PACKET_SIZE+deviceId.length()];
            ByteBuffer bf = ByteBuffer.wrap(buff);
            bf.put((byte)PushPacket.version).put((byte)2).put((byte)cmd)
                    .put(localAppId.getBytes())
                    .putShort((short) deviceId.length())
                    .put(deviceId.getBytes());
            send(channel,buff);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Registers this user and its device list with the push servers on a background thread.
     */
    public static void sendDeviceList(final String pushIp, final Context context, final List<DeviceListItemBean> list, final String appId) {
        new Thread() {
            @Override
            public void run() {
                SocketChannel channel;
                StringBuilder s1 = new StringBuilder();

                // Left-pads appId with zeros to 11 characters, so "12345" becomes "00000012345";
                // ids of 11 or more characters stay unchanged. The bind frames below place this id
                // after the token.
                if(appId.length() < 11){
                    for(int i=0;i < 11-appId.length(); i++) {
                        s1.append("0");
                    }
                }
                s1.append(appId);
                String localUserId = s1.toString();

                channel = openTcp(pushIp);
                // Sends command 102 with an all-zero 16-character device id to the main push
                // server. It keeps that connection 5 seconds and closes it before any device is
                // handled.
                sendBindCmd(channel ,context, "0000000000000000", 102, localUserId);
                try {
                    sleep(5000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                closeTcp(channel);
                // An empty list or a logged-out state stops after that first bind.
                if (list.size() == 0)
                    return;
                if (!Constants.isLogined)
                    return;
                //list去重：
                Set<String> pushServerIpSet = new HashSet<>();
                for (DeviceListItemBean info: list) {
                    pushServerIpSet.add(info.getPushserver_ip());
                }
                // Opens one connection per distinct server; the HashSet gives no fixed order among
                // servers.
                for (String server_ip:pushServerIpSet) {
                    SocketChannel socketChannel  = openTcp(server_ip);

                    int num = 0;
                    for (int j=0; j<list.size(); j++) {
                        if (list.get(j).getPushserver_ip().equals(server_ip)) {
                            // The first device on a server is bound with 100 and later ones with
                            // 101, each followed by a 112 name frame. For devices A and B on
                            // server X and C on server Y, X gets 100 A, 112 A, 101 B, 112 B, and Y
                            // gets 100 C, 112 C.
                            if (num==0) {
                                sendBindCmd(socketChannel, context, list.get(j).getDevice_id(),100,localUserId);
                            }else{
                                sendBindCmd(socketChannel, context, list.get(j).getDevice_id(),101,localUserId);
                            }
                            num++;
                            sendPushDeviceName(socketChannel, list.get(j).getDevice_id(), list.get(j).getDevice_name(), 112);
                        }
                    }

                    // Waits one second after the last frame on this server before closing.
                    try {
                        sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    closeTcp(socketChannel);
                }
            }

        }.start();
    }

    /**
     * Sends command 112 with the device's UTF-8 name after its id field. Devices that
     * CameraManager does not know, or that are shared, are skipped. The buffer is 21 plus the
     * name's byte length, so a 9-byte name gives 30.
     */
    private static void sendPushDeviceName(final SocketChannel channel, final String deviceId, final String deviceName, final int cmd) {
        CameraItem cameraItem = CameraManager.getCamera(deviceId);
        if (cameraItem == null) {
            return;
        }
        if (cameraItem.getIsShare()) {
            return;
        }
        byte[] deviceIdBytes = getDeviceIdBytes(deviceId);
        byte[] deviceNameBytes = getDeviceNameBytes(deviceName);
        try{
            byte[] buff = new byte[PushPacket.MIN_PACKET_SIZE+deviceNameBytes.length];
            ByteBuffer bf = ByteBuffer.wrap(buff);
            bf.put((byte)PushPacket.version).put((byte)2).put((byte)cmd)
                    .put(deviceIdBytes)
                    .putShort((short) deviceNameBytes.length)
                    .put(deviceNameBytes);
            send(channel,buff);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Encodes the name as UTF-8. A null name throws NullPointerException, and below KitKat the
     * result stays empty, so the frame carries length 0 and no name.
     */
    private static byte[] getDeviceNameBytes(String userName) {
        byte[] userNameBytes;
        if (userName == null) {
            throw new NullPointerException("deviceId == null");
        }
        userNameBytes = new byte[]{};
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            userNameBytes = userName.getBytes(StandardCharsets.UTF_8);
        }
        return userNameBytes;
    }

    /**
     * Bind frame layout: the id field from getDeviceIdBytes, length 29, a language byte, a zero
     * byte, the encoded user token, then the appId bytes. With a 16-byte id the 50-byte buffer
     * (21+29) fits only when the token and appId bytes total at most 27, such as a 16-byte token
     * with an 11-character id. A larger sum makes put throw BufferOverflowException, which is
     * printed and nothing is sent; a smaller one leaves trailing zeros.
     */
    private static void sendBindCmd(SocketChannel channel,Context context, String deviceId,int cmd,String appId){
        Log.d("debug", "cmd:"+cmd);
        int language;
        byte[] deviceByte = new byte[0];
        String str = null;
        String securityToken = "";
        // 判断系统语言版本
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            str = LocaleList.getDefault().get(0).getLanguage();
        }else{
            str = context.getResources().getConfiguration().locale.getLanguage();
        }
        // The language byte is 1 only when the code ends in "en"; "zh" and every other language
        // give 0.
        if(str.endsWith("zh")){
            language = 0;
        }else{
            if(str.endsWith("en"))
                language = 1;
            else
                language = 0;
        }

        int nameLen = 29;

        deviceByte = getDeviceIdBytes(deviceId);
        try{
            securityToken = FrameType.getUserToken(context);
            byte[] securityTokenBytes = TokenEncoder.encode(securityToken);
            byte[] buff = new byte[PushPacket.MIN_PACKET_SIZE+nameLen];

            ByteBuffer bf = ByteBuffer.wrap(buff);
            bf.put((byte)PushPacket.version).put((byte)2).put((byte)cmd)
                    .put(deviceByte)
                    .putShort((short) nameLen)
                    .put((byte)language)
                    .put((byte)0)
                    .put(securityTokenBytes)
                    .put(appId.getBytes());
            send(channel,buff);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Builds the same bind frame on the calling thread and pads appId to 11 characters itself. It
     * writes the 29 length as a zero byte followed by a one-byte value, which matches putShort for
     * lengths under 256 (0x00 0x1D).
     */
    public static void sendDeviceListCmd(SocketChannel channel,Context context, String deviceId,int cmd,String appId){
        StringBuilder s1 = new StringBuilder();
        if(appId.length() < 11){
            for(int i=0;i < 11-appId.length(); i++) {
                s1.append("0");
            }
        }
        s1.append(appId);
        String localUserId = s1.toString();
        int language;
        byte[] deviceByte = new byte[0];
        String str = null;
        String securityToken = "";
        // 判断系统语言版本
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            str = LocaleList.getDefault().get(0).getLanguage();
        }else{
            str = context.getResources().getConfiguration().locale.getLanguage();
        }
        if(str.endsWith("zh")){
            language = 0;
        }else{
            if(str.endsWith("en"))
                language = 1;
            else
                language = 0;
        }

        int nameLen = 29;

        deviceByte = getDeviceIdBytes(deviceId);
        try{
            securityToken = FrameType.getUserToken(context);
            byte[] securityTokenBytes = TokenEncoder.encode(securityToken);
            byte[] buff = new byte[PushPacket.MIN_PACKET_SIZE+nameLen];

            ByteBuffer bf = ByteBuffer.wrap(buff);
            bf.put((byte)PushPacket.version).put((byte)2).put((byte)cmd)
                    .put(deviceByte)
                    .put((byte)0)
                    .put((byte)nameLen)
                    .put((byte)language)
                    .put((byte)0)
                    .put(securityTokenBytes)
                    .put(localUserId.getBytes());
            send(channel,buff);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sends logout command 106 on a background thread to every server in pushIpList, or to host
     * alone when the list is empty. Each connection gets 500 ms before closing. The listener is
     * called after every server, so a list of three fires onSendTcpFinish three times.
     */
    public static void sendLogoutTcp(final String host, final Context context, final ArrayList<String> pushIpList, final String userId, final OnSendTcpFinishListener listener) {
        new Thread() {
            @Override
            public void run() {
                SocketChannel channel;
                if (pushIpList.size() > 0) {
                    for(int i = 0; i < pushIpList.size(); i++) {
                        channel = openTcp(pushIpList.get(i));
                        sendLogOutCmd(channel, context, 106, userId);
                        try {
                            sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        closeTcp(channel);
                        listener.onSendTcpFinish();
                    }
                } else {
                    channel = openTcp(host);
                    sendLogOutCmd(channel, context, 106, userId);
                    try {
                        sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    closeTcp(channel);
                    listener.onSendTcpFinish();
                }
            }
        }.start();
    }

    /**
     * Logout frame: the padded 16-character appId, a two-byte token length, then the raw token
     * bytes, in a buffer of 21 plus the token length. The token is read before the appId check,
     * and an empty appId sends nothing.
     */
    private static void sendLogOutCmd(SocketChannel channel, Context context, int cmd, String appId) {
        String token = "";
        token = FrameType.getUserToken(context);
        if(TextUtils.isEmpty(appId)) {
            return;
        }
        String localAppId = fillUserId16(appId);
        try{
            byte[] buff = new byte[PushPacket.MIN_PACKET_SIZE+token.length()];
            ByteBuffer bf = ByteBuffer.wrap(buff);
            bf.put((byte)PushPacket.version).put((byte)2).put((byte)cmd)
                    .put(localAppId.getBytes())
                    .putShort((short) token.length())
                    .put(token.getBytes());
            send(channel,buff);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Only broadcasts an intent carrying the server list under "pushIpList"; no connection is made
     * here.
     */
    public static void resetServiceClient(Context context, ArrayList<String> pushIpList) {
        Intent intent = new Intent("com.auvilink.resetclient");
        intent.putStringArrayListExtra("pushIpList", pushIpList);
        context.sendBroadcast(intent);
    }

    /**
     * Starts a background unbind only when deviceId and host are both non-empty, and otherwise
     * returns silently. Shared and unshared devices both send command 107, and the channel is held
     * 5 seconds before closing.
     */
    public static void sendUnbindTcp(final Context context, final String host, final String deviceId, final boolean isShare, final String appId) {
        if (!TextUtils.isEmpty(deviceId) && !TextUtils.isEmpty(host)) {
            new Thread() {
                @Override
                public void run() {
                    SocketChannel channel = openTcp(host);
                    if (isShare) {
                        //  分享删除设备
                        sendUnbindCmd(context, channel, deviceId,107, appId);
                    } else {
                        //  未分享，不是分享设备删除
                        sendUnbindCmd(context, channel, deviceId,107, appId);
                    }
                    try {
                        sleep(5*1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    closeTcp(channel);
                }

            }.start();
        }
    }

    /**
     * The appId is zero-padded on the left to 11 characters, as in the bind frame.
     */
    private static void sendUnbindCmd(Context context, SocketChannel channel, String deviceId, int cmd, String appId) {
        Log.d("debug", "cmd:"+cmd);
        StringBuilder s1 = new StringBuilder();
        if(appId.length() < 11){
            for(int i = 0;i < 11-appId.length(); i++){
                s1.append("0");
            }
        }
        s1.append(appId);
        String localAppId = s1.toString();
        String securityToken = "";
        byte[] deviceByte = getDeviceIdBytes(deviceId);
        try{
            securityToken = FrameType.getUserToken(context);
            byte[] securityTokenBytes = TokenEncoder.encode(securityToken);
            // Uses the bind layout with both flag bytes zero, so the same 27-byte room for token
            // plus appId applies within the 29-byte body.
            int nameLen = 29;
            byte[] buff = new byte[PushPacket.MIN_PACKET_SIZE+nameLen];

            ByteBuffer bf = ByteBuffer.wrap(buff);
            bf.put((byte)PushPacket.version).put((byte)2).put((byte)cmd)
                    .put(deviceByte)
                    .putShort((short) nameLen)
                    .put((byte)0)
                    .put((byte)0)
                    .put(securityTokenBytes)
                    .put(localAppId.getBytes());
            send(channel,buff);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Resolves a host name, or passes a literal address through, to its textual IP. The DNS lookup
     * can block the caller, and an unknown host yields the empty string.
     */
    public static String GetInetAddress(String trim) {
        try {
            return InetAddress.getByName(trim).getHostAddress();
        } catch (UnknownHostException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * sendLogoutTcp calls this after each server's logout connection closes.
     */
    public interface OnSendTcpFinishListener {
        void onSendTcpFinish();
    }

    /**
     * Returns the id field. An id shorter than 16 is copied into a zero-filled 16-byte array, so
     * "AB12" becomes those four bytes plus 12 zeros. An id of 16 or more characters is returned at
     * full length, which widens the field.
     */
    private static byte[] getDeviceIdBytes(String deviceId) {
        byte[] deviceIdBytes;
        int reservedBytes = 16 - deviceId.length();
        if (reservedBytes > 0) {
            byte[] deviceIdCripple = deviceId .getBytes();
            deviceIdBytes = new byte[16];
            System.arraycopy(deviceIdCripple, 0, deviceIdBytes, 0, deviceId.length());
        } else {
            deviceIdBytes = deviceId.getBytes();
        }
        return deviceIdBytes;
    }

    /**
     * 处理第三方厂商push, 绑定或解绑
     * @param pushIp 推送的ip
     * @param header header
     * @param mfrsType mfrsType
     * @param isBind 绑定
     * @param appId appId
     * @param token token
     * @param listener 监听
     */
    public static void handledOthersMfrsPushToken(String pushIp, int header, int mfrsType, int isBind, String appId,
                                                  String token, OnTcpSendListener listener) {
        // An empty token sends nothing and calls no listener method.
        if(TextUtils.isEmpty(token)) {
            return;
        }
        Log.d("DDpushtcputils", "handledOthersMfrsPushToken: ip " + pushIp + " cmd " + header + " mfrs " + mfrsType
                + " userID " + appId);
        new Thread() {
            @Override
            public void run() {
                super.run();
                SocketChannel channel = null;
                try {
                    // Port 9999 is given explicitly, and the connect timeout is 0, which means no
                    // limit. A connect failure calls onFailed and leaves the channel null, so
                    // sendData then writes nothing and onSucceed is not called.
                    channel = openSocketChan(pushIp, 9999, listener);
                    sendBindOtherMfrsPushToken(header, mfrsType, appId, isBind, token, channel, listener);
                    // Holds the connection 5 seconds after the write; closeSocketChan runs whether
                    // the send succeeded or failed.
                    Thread.sleep(5 * 1000);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.onFailed();
                    }
                }
                closeSocketChan(channel);
            }
        }.start();
    }

    private static SocketChannel openSocketChan(String host, int port) {
        return openSocketChan(host, port, null);
    }

    private static SocketChannel openSocketChan(String host, int port, OnTcpSendListener listener) {
        return openSocketChan(host, port, 0, listener);
    }

    /**
     * Port 0 maps to 9999, and timeOut goes to Socket.connect, where 0 means no limit. Only
     * IOException is caught; it nulls the channel and calls onFailed.
     */
    private static SocketChannel openSocketChan(String host, int port, int timeOut, OnTcpSendListener listener) {
        if (TextUtils.isEmpty(host)) {
            return null;
        }

        SocketChannel channel = null;
        try {
            if (port == 0) {
                port = 9999;
            }
            channel = SocketChannel.open();
            channel.configureBlocking(true);
            channel.socket().connect(new InetSocketAddress(host, port), timeOut);
            channel.socket().setSoTimeout(10*1000);
        } catch (IOException e) {
            e.printStackTrace();
            channel = null;
            if (listener != null) {
                listener.onFailed();
            }
        }

        return channel;
    }

    // 发送第三方push token
    private static void sendBindOtherMfrsPushToken(int header, int mfrsType, String appId, int isBind,
                                                   String token, SocketChannel channel, OnTcpSendListener listener) {
        // This frame puts mfrsType in the second byte and header in the command byte, with appId
        // padded to 16 as the id field. The payload is one isBind byte plus the token, so a
        // 20-character token gives a length of 21 and a 42-byte buffer.
        try {
            Log.d("MfrsPushToken", "cmd: " + header + " mfrs " + mfrsType + " userId " + appId);
            int stringLen = token.length();
            byte[] payloadInt = new byte[stringLen+1];
            byte [] buff = new byte[PushPacket.MIN_PACKET_SIZE + payloadInt.length];
            String appIdFill = fillUserId16(appId);
            ByteBuffer bf = ByteBuffer.wrap(buff);
            bf.put((byte)PushPacket.version).put((byte)mfrsType).put((byte)header)
                    .put(appIdFill.getBytes())
                    .putShort((short)payloadInt.length)
                    .put((byte)isBind)
                    .put(token.getBytes());
            sendData(channel,buff,listener);
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onFailed();
            }
        }
    }

    /**
     * Like closeTcp, but prints IOExceptions instead of ignoring them.
     */
    private static void closeSocketChan(SocketChannel channel) {
        if (channel != null) {
            try {
                channel.socket().close();
                channel.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same write loop as send, then calls onSucceed after the flush. A null frame or unusable
     * channel returns with no callback.
     */
    private static void sendData(SocketChannel channel, byte[] data, OnTcpSendListener listener) throws Exception {
        if (data == null) {
            return;
        }

        if (channel == null || !channel.isOpen() || !channel.isConnected())
            return;

        ByteBuffer out = ByteBuffer.wrap(data);
        while(out.hasRemaining()) {
            channel.write(out);
        }

        Socket socket = channel.socket();
        socket.getOutputStream().flush();

        if (listener != null) {
            listener.onSucceed();
        }
    }

    /**
     * Zero-pads the id on the left to 16; ids of 16 or more pass through unchanged.
     */
    private static String fillUserId16(String userId) {
        StringBuilder s1 = new StringBuilder();
        if(userId.length() < 16) {
            for (int i = 0;i < 16-userId.length(); i++)
                s1.append("0");
        }
        s1.append(userId);
        return s1.toString();
    }
}
