/*
 * Manages one camera's peer-to-peer session through the native p2ptransdk library. start creates a
 * reader, a client and a search session, logs in with the stored password, and launches a worker
 * thread that runs this object's frame loop. The loop pulls frames from the reader. Frames with no
 * user data drive address search, online state and login. Frames with user data are command
 * responses, which are decoded and handed to the ISettingListener registered for that message id
 * or posted on the default EventBus. Live view, playback and audio recording are delegated to
 * three controllers that share the client handle. stop ends the loop and releases every native
 * handle, after which start may be called again.
 */
package com.example.mirelia.network;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.example.mirelia.network.entity.FileItem;
import com.example.mirelia.network.entity.FileTime;
import com.example.mirelia.network.entity.ISettingListener;
import com.example.mirelia.network.entity.MoveDetectionAreaBean;
import com.example.mirelia.network.entity.MyBodySensity;
import com.example.mirelia.network.entity.MyDeviceInfo;
import com.example.mirelia.network.entity.MyDeviceLedColor;
import com.example.mirelia.network.entity.MyDeviceVoiceSense;
import com.example.mirelia.network.entity.MyDeviceWifi;
import com.example.mirelia.network.entity.MyFishEyeConfig;
import com.example.mirelia.network.entity.MyFishEyeConfig.MyFishEyeConfigResult;
import com.example.mirelia.network.entity.MyHistoryVideoDateMark;
import com.example.mirelia.network.entity.MyMotionSchedule;
import com.example.mirelia.network.entity.MyMoveInfo;
import com.example.mirelia.network.entity.MyRecodeMode;
import com.example.mirelia.network.entity.MyScreenOrientation;
import com.example.mirelia.network.entity.MyStatusIndicatorInfo;
import com.example.mirelia.network.entity.MyTimeZone;
import com.example.mirelia.network.entity.MyToneSettings;
import com.example.mirelia.network.entity.MyVideoDPI;
import com.example.mirelia.network.entity.ReplayFileList;

import de.greenrobot.event.EventBus;

import java.util.Arrays;

import p2ptran.sdk.p2ptransdk;

/**
 * Implements Runnable so that start can pass this object to a new Thread. Fields such as the
 * online, login and capability state are written by that thread, while name, password and address
 * are written by callers.
 */
public class CameraItem implements Runnable {

    /**
     * Native handles returned by p2ptransdk, where 0 means not created. A non-zero clientHandle is
     * the marker that start, stop, Reconnect, StartLive, StartRecord and SendCMD test to decide
     * whether a session exists.
     */
    private long readerHandle;
    private long clientHandle;
    private long searchHandle;
    private Context context;
    /**
     * Holds "host-port": parseIPAddress splits it on '-', and callers take index 0 as the host and
     * parse index 1 as the port, so "camhost-8800" yields host "camhost" and port 8800.
     */
    private String cameraIp;
    private String password;
    private String cameraName;
    /**
     * Set to 0 or 1 by the online-state control message. GetCameraStatus returns this value, not
     * cameraStatus.
     */
    private int onlineState = 0;
    private String cameraId;
    /**
     * 0 before login and after stop, 1 after a successful login result, 2 after a password error.
     * SendClientType and sendDoorBellWakeup read it.
     */
    private int loginState = 0;
    /**
     * Set to 1 or 3 by the online-state control message, depending on which of the four result
     * codes arrived.
     */
    private int clientType = 1;
    /**
     * threadRunning is true from start until run returns. stopRequested is the loop condition,
     * false only while the worker should keep going. stopped is the flag exposed through getIsStop
     * and setIsStop.
     */
    private boolean threadRunning = false;
    private boolean stopRequested = true;
    private Thread worker = null;
    /**
     * Shared 100,000-byte buffer, used only by the worker thread for control frames. Larger
     * control frames are dropped, and parNat continues reading from it at whatever position the
     * caller left.
     */
    BufferIn buffer = new BufferIn(100 * 1000);
    private boolean stopped = true;
    /**
     * Per-camera copy of the lens parameters, filled by response 2073 alongside the
     * MyFishEyeConfig singleton.
     */
    private MyFishEyeConfigResult fishEyeConfig = new MyFishEyeConfigResult();
    /**
     * Last value computed by SendClientType: 10 when logged in, -1 after a password error,
     * otherwise the status code passed in.
     */
    private int cameraStatus;
    /**
     * Nothing in this class assigns it after initialization, so on response 2162 an empty list
     * with any index other than -1 always posts the no-replay event.
     */
    private boolean replayEmptyHint = true;
    /**
     * Maps a response message id to the listener that receives its decoded result. Registering
     * again for the same id replaces the earlier listener.
     */
    SparseArray<ISettingListener> listeners = new SparseArray<ISettingListener>();
    private StreamItem liveController;
    private ReplayReader playbackController;
    private AudioEncoder recordController;
    /**
     * Defaults to 40 and is replaced by the frame rate from the login result. StartRecord refuses
     * to start while it is 0.
     */
    private int frameRate = 40;
    /**
     * Filled by parNat in the same "address-port" form as cameraIp.
     */
    private String localNatAddr = null;
    private String relayNatAddr = null;
    private String remoteNatAddr = null;
    private Handler handler = null;
    private boolean isShare = false;
    private String shareBy;
    /**
     * The 16-byte capability block from the login result. It is stored only when that result's
     * function count is 1.
     */
    private byte[] functions;
    private int duplexModel;
    private int rateType;
    private String pushIp;
    private int statusIndicator;
    /**
     * When true, the search step sets the client address straight from cameraIp instead of running
     * a search, and start creates the client with a last argument of 0 instead of 10000.
     */
    private boolean directLan;

    /**
     * Handles start at 0 so that start proceeds. onlineState is set to 1, so GetCameraStatus
     * reports online until the first online-state message changes it.
     */
    public CameraItem(Context context) {
        this.context = context;
        this.readerHandle = 0;
        this.clientHandle = 0;
        this.searchHandle = 0;
        this.onlineState = 1;
        this.clientType = 1;
        this.liveController = new StreamItem();
        this.playbackController = new ReplayReader();
        this.recordController = new AudioEncoder();
    }

    public MyFishEyeConfigResult getMyFishEyeConfigResult() {
        return fishEyeConfig;
    }

    public void setMyFishEyeConfigResult(MyFishEyeConfigResult fishEyeConfig) {
        this.fishEyeConfig = fishEyeConfig;
    }

    /**
     * The command id must match the response message id that HandleCamera dispatches on, for
     * example 2001 for the device-info response.
     */
    public void setSettingListener(ISettingListener iSettingListener, int command) {
        this.listeners.put(command, iSettingListener);
    }

    /**
     * Returns onlineState, the 0 or 1 from the online-state message, not the richer cameraStatus
     * computed in SendClientType.
     */
    public int GetCameraStatus() {
        return onlineState;
    }

    public int getM_nLoginStatus() {
        return loginState;
    }

    public int GetCameraClientType() {
        return clientType;
    }

    /**
     * 摄像头唤醒
     */
    public int weakUpBell() {
        // Uses only the host part of cameraIp and always sends to port 8800, ignoring the stored
        // port. Returns the native call's result unchanged.
        String[] ips = parseIPAddress();
        return p2ptransdk.P2PWakeup(0, ips[0], 8800, cameraId);
    }

    /**
     * Performs no validation. Every caller indexes [0] and most also parse [1], so cameraIp must
     * be set and contain a '-' before these calls.
     */
    private String[] parseIPAddress() {
        String[] ips = cameraIp.split("-");
        return ips;
    }

    /**
     * 查询摄像头状态
     */
    public int getDeviceLive() {
        // Unlike weakUpBell, this uses the port stored in cameraIp. Integer.parseInt throws
        // NumberFormatException if that part is not numeric.
        String[] ipPort = cameraIp.split("-");
        return p2ptransdk.P2PGetLive(0, ipPort[0], Integer.parseInt(ipPort[1]), cameraId);
    }

    public String GetCameraID() {
        return cameraId;
    }

    public String GetCameraIp() {
        return cameraIp;
    }

    public void SetCameraIp(String cameraIp) {
        this.cameraIp = cameraIp;
    }

    private String deviceType;

    public String getDeviceType() {
        return deviceType;
    }

    public boolean getIsShare() {
        return isShare;
    }

    public String getShareBy() {
        return shareBy;
    }

    public int SetCameraName(String name) {
        this.cameraName = name;
        return 0;
    }

    public int SetCameraPassword(String password) {
        this.password = password;
        return 0;
    }

    public String GetCameraName() {
        return cameraName;
    }

    public String GetCameraPassword() {
        return password;
    }

    /**
     * Returns the same cameraIp string as GetCameraIp.
     */
    public String getCameraP2pId() {
        return cameraIp;
    }

    /**
     * Passes one offset to both the live and playback controllers, so live and replay views stay
     * aligned.
     */
    public void setnOffset(int nOffset) {
        liveController.setYOffset(nOffset);
        playbackController.setOffset(nOffset);
    }

    /**
     * Also called from the login handler with the device-reported buffer time when it lies within
     * 1 to 1000.
     */
    public void setLiveBuffSize(int size) {
        liveController.setSessionWindow(size);
    }

    /**
     * 设置历史录像缓冲时间
     */
    public void setPlayBackBuffSize(int size) {
        playbackController.setBitrate(size);
    }

    /**
     * 设置音频编码类型
     */
    public void setAudioEncodeType(int audioEncodeType) {
        recordController.setMode(audioEncodeType);
    }

    /**
     * Recording of the live stream is handled entirely by liveController. closeSaveVideo asks the
     * same controller to clear its buffers.
     */
    public void startSaveVideo(int channel, String fileName, String fileRoot) {
        liveController.configureStream(channel, fileName, fileRoot);
    }

    public void closeSaveVideo() {
        liveController.clearBuffers();
    }

    /**
     * Written only by checkFunctionSupport from the login capability bits, so getDuplexModel stays
     * 0 until a login succeeds.
     */
    private void setDuplexModel(int duplexModel) {
        this.duplexModel = duplexModel;
    }

    /**
     * 是否支持双向语音
     */
    public int getDuplexModel() {
        return duplexModel;
    }

    private void setRateType(int rateType) {
        this.rateType = rateType;
    }

    public int getRateType() {
        return this.rateType;
    }

    /**
     * 设置状态指示灯信息
     */
    private void setStatusIndicator(int statusIndicator) {
        this.statusIndicator = statusIndicator;
    }

    public int getStatusIndicator() {
        return this.statusIndicator;
    }

    public byte[] getFunctions() {
        return functions;
    }

    public void setFunctions(byte[] functions) {
        this.functions = functions;
    }

    /**
     * Handles at most one frame per call. It returns 0 when the reader has nothing, so run sleeps,
     * and 1 after a frame is handled, so run polls again at once. Responses 2003 and 2162 return
     * -1 on an empty file list, which run treats like 0. Frames whose user data is 0 are
     * connection control messages parsed into the shared buffer. Frames with user data are command
     * responses, each decoded from a private buffer.
     */
    private int HandleCamera() {
        long frameHandle = p2ptransdk.P2PReaderGetFrame(readerHandle);
        if (frameHandle == 0) {
            return 0;
        }
        // The user-data value alone decides between the two branches; the message number is only
        // read after that choice.
        long pUserData = p2ptransdk.P2PFrameGetUserData(frameHandle);
        if (pUserData == 0) {
            int nLength = p2ptransdk.P2PFrameGetLength(frameHandle);
            int nMsg = p2ptransdk.P2PFrameGetMsg(frameHandle);
            // Bounds the copy into the shared 100,000-byte buffer. An oversized or negative length
            // frees the frame and returns 1, so the loop moves straight on to the next frame.
            if (nLength < 0 || nLength > buffer.m_pBuffer.length) {
                p2ptransdk.P2PReaderFreeFrame(frameHandle);
                return 1;
            }
            switch (nMsg) {
                case 1: {//搜索设备地址
                    // Search request: in normal mode this starts the search session, whose result
                    // comes back as control message 2; in direct LAN mode the client address is
                    // set immediately from cameraIp.
                    String[] ips = parseIPAddress();
                    if (directLan == false) {
                        p2ptransdk.P2PClientSearch(searchHandle);
                    } else {
                        p2ptransdk.P2PClientSetAddr(clientHandle, 0, ips[0], Integer.parseInt(ips[1]));
                        Log.i("itlo", "IP直连模式 直接连");
                    }
                }
                break;
                case 2: {//搜索到设备地址
                    // Payload is a 64-byte host string followed by an int port. Reset rewinds the
                    // shared buffer before each parse, and the status 1 reported afterwards marks
                    // a successful search.
                    p2ptransdk.P2PFrameGetData(frameHandle, buffer.m_pBuffer, nLength);
                    buffer.Reset();
                    String ipString = buffer.GetStringFromByteBuffer(64);
                    int port = buffer.GetIntFromByteBuffer();
                    Log.i("itl-i", "CameraItem  搜索成功的 IP：" + ipString + "\t" + port);
                    p2ptransdk.P2PClientSetAddr(clientHandle, 0, ipString, port);
                    //搜索成功
                    SendClientType(0, cameraId, 1, 0, 1);
                }
                break;
                case 4: {//设备在线状态
                    // Payload starts with an int result code; for the two online codes, NAT
                    // address data follows.
                    p2ptransdk.P2PFrameGetData(frameHandle, buffer.m_pBuffer, nLength);
                    buffer.Reset();
                    int errorCode = buffer.GetIntFromByteBuffer();
                    // Code 1 gives offline with type 1 and status 2, code 2 online with type 1 and
                    // status 3, code 3 offline with type 3 and status 4, and code 4 online with
                    // type 3 and status 5. Other codes change nothing.
                    if (errorCode == 1) {
                        onlineState = 0;
                        clientType = 1;
                        SendClientType(0, cameraId, 1, 0, 2);
                    } else if (errorCode == 2) {
                        // parNat must run right after the result code is read, because it
                        // continues from the shared buffer's current position to read the NAT
                        // strings and ports.
                        parNat();
                        onlineState = 1;
                        clientType = 1;
                        SendClientType(1, cameraId, 1, 0, 3);
                        // These two posts depend on rateType and loginState from an earlier login.
                        // Before any login, rateType is 0 and loginState is 0, so neither event
                        // fires.
                        sendDeviceOnlineSignal();
                        sendDoorBellWakeup();
                    } else if (errorCode == 3) {
                        onlineState = 0;
                        clientType = 3;
                        SendClientType(0, cameraId, 1, 0, 4);
                    } else if (errorCode == 4) {
                        parNat();
                        onlineState = 1;
                        clientType = 3;
                        SendClientType(1, cameraId, 1, 0, 5);
                        sendDeviceOnlineSignal();
                        sendDoorBellWakeup();
                    }
                }
                break;
                case 5: {//登录结果
                    // Payload starts with an int result; 2 means a wrong password, and any other
                    // value is treated as success.
                    p2ptransdk.P2PFrameGetData(frameHandle, buffer.m_pBuffer, nLength);
                    buffer.Reset();
                    int errorCode = buffer.GetIntFromByteBuffer();// 2-密码错误
                    if (errorCode == 2) {//密码错误
                        // loginState is set to 2 before SendClientType, so that method reports
                        // cameraStatus -1. The password-error event then carries the camera id
                        // under "deviceId".
                        loginState = 2;
                        SendClientType(1, cameraId, 1, 2, -1);
                        TestEvent event = new TestEvent("com.auvilink.action_post_device_password_error");
                        Bundle bundle = new Bundle();
                        bundle.putString("deviceId", cameraId);
                        event.set_bundle(bundle);
                        EventBus.getDefault().post(event);
                    } else {
                        // Success layout after the result int: short function count, one short
                        // skipped, short buffer time, short frame rate, then a 16-byte capability
                        // block.
                        short nFuncNum = buffer.GetShortFromByteBuffer();
                        buffer.GetShortFromByteBuffer();
                        short nBuffTime = buffer.GetShortFromByteBuffer();
                        short nFps = buffer.GetShortFromByteBuffer();
                        byte[] functions = buffer.GetBufferFromByteBuffer(16);
                        // Must come before the getDeviceType comparisons below, because it may
                        // replace the type given to Create with one derived from capability byte
                        // 4.
                        setDeviceTypeByFunction(functions);
                        byte audioEncodeType = functions[2];
                        //查询鱼眼配置
                        sendSearchFishConfig();
                        if (getDeviceType().equals("1") || getDeviceType().equals("2")) {
                            TestEvent eventBus = new TestEvent("com.auvilink.bell.wake.up");
                            Bundle data = new Bundle();
                            data.putString("deviceID", cameraId);
                            eventBus.set_bundle(data);
                            EventBus.getDefault().post(eventBus);
                        }
                        // Capabilities are stored and broadcast only when the function count is 1.
                        // The second event is posted for every device type, the first only for
                        // types "1" and "2".
                        if (nFuncNum == 1) {//检测设备性能返回
                            setFunctions(functions);
                            if (getDeviceType().equals("1") || getDeviceType().equals("2")) {
                                TestEvent checkDeviceFun = new TestEvent("com.auvilink.checkfunction");
                                Bundle bundleFun = new Bundle();
                                bundleFun.putByteArray("functions", functions);
                                bundleFun.putString("deviceId", cameraId);
                                checkDeviceFun.set_bundle(bundleFun);
                                EventBus.getDefault().post(checkDeviceFun);
                            }
                            TestEvent checkDeviceFun = new TestEvent("com.auvilink.add.check.function");
                            Bundle bundleFun = new Bundle();
                            bundleFun.putByteArray("functions", functions);
                            bundleFun.putString("deviceId", cameraId);
                            checkDeviceFun.set_bundle(bundleFun);
                            EventBus.getDefault().post(checkDeviceFun);
                        }
                        // Replaces the default of 40, so a device reporting 0 makes StartRecord
                        // return -1 until a later login.
                        frameRate = nFps;
                        setAudioEncodeType(audioEncodeType);
                        checkFunctionSupport(functions);
                        // Buffer times outside 1 to 1000 are ignored and the controllers keep
                        // their previous values, for example 1500 leaves them unchanged.
                        if (nBuffTime > 0 && nBuffTime <= 1000) {
                            setPlayBackBuffSize(nBuffTime);
                            setLiveBuffSize(nBuffTime);
                        }
                        // Set before SendClientType so that its check on this.loginState yields
                        // cameraStatus 10, the value also passed as status.
                        loginState = 1;
                        SendClientType(1, cameraId, 1, 1, 10);//登录成功
                    }
                }
                break;
                case 6://在线用户数
                    // Payload is two shorts, the online and maximum user counts, widened to int
                    // and posted together with the camera id.
                    p2ptransdk.P2PFrameGetData(frameHandle, buffer.m_pBuffer, nLength);
                    buffer.Reset();
                    int onlineNums = buffer.GetShortFromByteBuffer();
                    int maxNums = buffer.GetShortFromByteBuffer();
                    sendUserCount(onlineNums, maxNums, cameraId);
                    break;
            }
            // Every control frame that passes the length check is freed here, including message
            // numbers without a case.
            p2ptransdk.P2PReaderFreeFrame(frameHandle);
        } else {
            // Response frames are read into a new BufferIn of exactly nLength bytes, so the shared
            // buffer is left untouched. The listener is looked up by message id. Cases 2003, 2037,
            // 2097 and 2162 never call it, and 2069 only stores its result without calling it.
            int nLength = p2ptransdk.P2PFrameGetLength(frameHandle);
            int nMsg = p2ptransdk.P2PFrameGetMsg(frameHandle);
            Log.i("p2p-i", "收到:" + nMsg);
            ISettingListener settingListener = listeners.get(nMsg);
            BufferIn buffer = new BufferIn(nLength);
            int result;
            switch (nMsg) {
                case 2001: {
                    // Layout: three 64-byte strings and two ints make 200 bytes. A battery int
                    // follows only in frames of 204 bytes or more.
                    p2ptransdk.P2PFrameGetData(frameHandle, buffer.m_pBuffer, nLength);
                    String cardCapacity = buffer.GetStringFromByteBuffer(64);
                    String sdCardVersion = buffer.GetStringFromByteBuffer(64);
                    String deviceVersion = buffer.GetStringFromByteBuffer(64);
                    int nSDCardTotalSize = buffer.GetIntFromByteBuffer();
                    int nSDCardFreeSize = buffer.GetIntFromByteBuffer();
                    int nBatteryCapacity = 0;
                    // Older payloads of exactly 200 bytes leave the battery at 0, which is
                    // reported as "0%".
                    if (nLength >= 200 + 4) {
                        nBatteryCapacity = buffer.GetIntFromByteBuffer();
                    }
                    // Sizes are formatted with a unit suffix, for example 15000 becomes "15000
                    // MB".
                    String mOutSDTotalString = nSDCardTotalSize + " MB";
                    String mOutSDFreeString = nSDCardFreeSize + " MB";
                    String mOutCapacityString = nBatteryCapacity + "%";
                    MyDeviceInfo.Instant().setResult(cardCapacity + "", sdCardVersion + "", deviceVersion + "", mOutSDTotalString + "", mOutSDFreeString + "", mOutCapacityString + "");
                    settingListener.onSuccess(nMsg, MyDeviceInfo.Instant());
                }
                break;
                case 2003: {
                    p2ptransdk.P2PFrameGetData(frameHandle, buffer.m_pBuffer, nLength);
                    Log.i("itl-2003	", "一波");
                    // Header: short start index, short file count, and a 24-byte directory, 28
                    // bytes in all. Each file then takes 36 bytes: four handle ints, four time
                    // ints and a size int.
                    short nFileBeginIndex = buffer.GetShortFromByteBuffer();
                    short nFileNum = buffer.GetShortFromByteBuffer();
                    // Rejects counts outside 0 to 1000 and frames too short to hold them. For
                    // example, 3 files need 28 + 3*36 = 136 bytes, so a 120-byte frame is skipped
                    // without any callback.
                    if (nFileNum < 0 || nFileNum > 1000 || 28 + nFileNum * 36 > nLength) {
                        break;
                    }
                    Log.i("itl-2003	", "nFileBeginIndex:" + nFileBeginIndex + "	2003的文件数:" + nFileNum);
                    String dir = buffer.GetStringFromByteBuffer(24);

                    FileItem[] fileItems = new FileItem[nFileNum];

                    // An empty list with index -1 posts the no-SD-card event, while index 0 posts
                    // the no-replay event. Any other index posts nothing. Both paths return -1.
                    if (nFileNum == 0) {
                        //没有回放视频
                        if (nFileBeginIndex == -1) {
                            TestEvent eventBus = new TestEvent("com.auvilink.none_sdcard");
                            Bundle data = new Bundle();
                            data.putString("deviceId", cameraId);
                            eventBus.set_bundle(data);
                            EventBus.getDefault().post(eventBus);
                        } else if (nFileBeginIndex == 0) {
                            TestEvent eventBus = new TestEvent("com.auvilink.none_replay");
                            Bundle data = new Bundle();
                            data.putString("deviceId", cameraId);
                            eventBus.set_bundle(data);
                            EventBus.getDefault().post(eventBus);
                        }
                        return -1;
                    }
                    for (int i = 0; i < nFileNum; i++) {
                        fileItems[i] = new FileItem();

                        fileItems[i].fileHandler = new int[4];
                        fileItems[i].fileHandler[0] = buffer.GetIntFromByteBuffer();
                        fileItems[i].fileHandler[1] = buffer.GetIntFromByteBuffer();
                        fileItems[i].fileHandler[2] = buffer.GetIntFromByteBuffer();
                        fileItems[i].fileHandler[3] = buffer.GetIntFromByteBuffer();
                        // Each time is split into a high and a low int, which p2ptransdk.HL2Time
                        // expands into a seven-element array before FileTime is built from it.
                        int nFileBeginTimeHigh = buffer.GetIntFromByteBuffer();
                        int nFileBeginTimeLow = buffer.GetIntFromByteBuffer();
                        int nFileEndTimeHigh = buffer.GetIntFromByteBuffer();
                        int nFileEndTimeLow = buffer.GetIntFromByteBuffer();
                        int nFileSize = buffer.GetIntFromByteBuffer();

                        // The same tt array is filled twice, for the begin and then the end time.
                        // Each FileTime is constructed right after its own conversion.
                        int[] tt = new int[7];
                        p2ptransdk.HL2Time(nFileBeginTimeHigh, nFileBeginTimeLow, tt);
                        fileItems[i].fileBeginTime = new FileTime(tt);
                        p2ptransdk.HL2Time(nFileEndTimeHigh, nFileEndTimeLow, tt);
                        fileItems[i].fileEndTime = new FileTime(tt);
                        fileItems[i].nFileSize = nFileSize;
                        String range = fileItems[i].fileBeginTime.year + "-" + fileItems[i].fileBeginTime.month + "-" + fileItems[i].fileBeginTime.day +
                                " " + fileItems[i].fileBeginTime.hour + ":" + fileItems[i].fileBeginTime.minute + ":" + fileItems[i].fileBeginTime.second
                                + " --- " + fileItems[i].fileEndTime.year + "-" + fileItems[i].fileEndTime.month + "-" + fileItems[i].fileEndTime.day +
                                " " + fileItems[i].fileEndTime.hour + ":" + fileItems[i].fileEndTime.minute + ":" + fileItems[i].fileEndTime.second;
                        Log.i("itl-2003	", range + "	|	" + Arrays.toString(fileItems[i].fileHandler));
                    }
                    // The result is stored in the ReplayFileList singleton before the success
                    // event is posted. The event carries only the camera id in strArg, so
                    // subscribers read the list from the singleton.
                    ReplayFileList.Instant().SetSearchResult(dir, nFileBeginIndex, nFileNum, fileItems);
                    TestEvent eventBus = new TestEvent("com.auvilink.getreplay.success");
                    eventBus.strArg = cameraId;
                    EventBus.getDefault().post(eventBus);
                }
                break;
                case 2005: {
                    p2ptransdk.P2PFrameGetData(frameHandle, buffer.m_pBuffer, nLength);
                    // Only a result of exactly 0 counts as success; any other value calls
                    // onFailure.
                    int i = buffer.GetIntFromByteBuffer();
                    if (i == 0) {
                        settingListener.onSuccess(nMsg, "配置wifi成功");
                    } else {
                        settingListener.onFailure("配置wifi失败");
                    }
                }
                break;
                case 2007: {
                    String videoDpi = "";
                    p2ptransdk.P2PFrameGetData(frameHandle, buffer.m_pBuffer, nLength);
                    // Layout: one skipped short, then type, then quality value, then another
                    // skipped short.
                    buffer.GetShortFromByteBuffer();
                    short nType = buffer.GetShortFromByteBuffer();
                    short nQualityValue = buffer.GetShortFromByteBuffer();
                    buffer.GetShortFromByteBuffer();
                    // Types 0, 1 and 2 map to display labels. Any other type leaves videoDpi empty
                    // and leads to onFailure, but MyVideoDPI is updated with the empty label
                    // either way.
                    if (nType == 0) {
                        videoDpi = "标清";
                    } else if (nType == 1) {
                        videoDpi = "高清";
                    } else if (nType == 2) {
                        videoDpi = "流畅";
                    }

                    MyVideoDPI.Instant().setResult(videoDpi, nQualityValue);
                    if (!TextUtils.isEmpty(videoDpi))
                        settingListener.onSuccess(nMsg, MyVideoDPI.Instant());
                    else
                        settingListener.onFailure("查看视频分辨率失败");
                }
                break;
                case 2009: {
                    p2ptransdk.P2PFrameGetData(frameHandle, buffer.m_pBuffer, nLength);
                    // Here only -1 counts as failure, so any other value, including positive
                    // codes, is reported as success.
                    int i = buffer.GetIntFromByteBuffer();
                    if (i != -1) {
                        settingListener.onSuccess(nMsg, "设置视频分辨率成功");
                    } else {
                        settingListener.onFailure("设置视频分辨率失败");
                    }
                }
                break;
                case 2015: {
                    p2ptransdk.P2PFrameGetData(frameHandle, buffer.m_pBuffer, nLength);
                    // Only a result of 0 counts as success.
                    result = buffer.GetIntFromByteBuffer();
                    if (result == 0) {
                        settingListener.onSuccess(nMsg, "修改设备密码成功");
                    } else {
                        settingListener.onFailure("修改设备密码失败");
                    }
                }
                break;
                case 2017: {
                    p2ptransdk.P2PFrameGetData(frameHandle, buffer.m_pBuffer, nLength);
                    // Layout: int GMT offset followed by a 256-byte zone name. An empty name is
                    // treated as failure even though the offset is still stored in MyTimeZone.
                    int nGMTDiff = buffer.GetIntFromByteBuffer();
                    String szTimeZoneString = buffer.GetStringFromByteBuffer(256);
                    Log.d("CameraItem", "nGMTDiff" + nGMTDiff);
                    Log.d("CameraItem", "szTimeZoneString" + szTimeZoneString);
                    MyTimeZone.Instant().setResult(nGMTDiff, szTimeZoneString);
                    if (!TextUtils.isEmpty(szTimeZoneString)) {
                        settingListener.onSuccess(nMsg, MyTimeZone.Instant());
                    } else {
                        settingListener.onFailure("查看设备时区失败");
                    }
                }
                break;
                case 2019: {
                    p2ptransdk.P2PFrameGetData(frameHandle, buffer.m_pBuffer, nLength);
                    // Only a result of 0 counts as success.
                    int result2 = buffer.GetIntFromByteBuffer();
                    if (result2 == 0) {
                        settingListener.onSuccess(nMsg, "设置时区成功");
                    } else {
                        settingListener.onFailure("设置时区失败");
                    }
                }
                break;
                case 2021: {
                    p2ptransdk.P2PFrameGetData(frameHandle, buffer.m_pBuffer, nLength);
                    // Only a result of 0 counts as success.
                    int i = buffer.GetIntFromByteBuffer();
                    if (i == 0) {
                        settingListener.onSuccess(nMsg, "设置时间成功");
                    } else {
                        settingListener.onFailure("设置时间失败");
                    }
                }
                break;
                case 2023: {
                    p2ptransdk.P2PFrameGetData(frameHandle, buffer.m_pBuffer, nLength);
                    // Only a result of 0 counts as success.
                    int i = buffer.GetIntFromByteBuffer();
                    if (i == 0) {
                        settingListener.onSuccess(nMsg, "格式化SD卡成功");
                    } else {
                        settingListener.onFailure("格式化SD卡失败");
                    }
                }
                break;
                case 2025: {
                    p2ptransdk.P2PFrameGetData(frameHandle, buffer.m_pBuffer, nLength);
                    // Layout: one skipped short, a mode byte and an interval byte. The interval is
                    // passed on as text, for example 5 becomes "5". A negative mode calls
                    // onFailure, though MyRecodeMode still receives it.
                    buffer.GetShortFromByteBuffer();
                    byte recordMode = buffer.GetbyteFromByteBuffer();
                    byte interval = buffer.GetbyteFromByteBuffer();
                    String mInterval = String.valueOf(interval);
                    MyRecodeMode.Instant().setResult(recordMode, mInterval);
                    if (recordMode >= 0) {
                        settingListener.onSuccess(nMsg, MyRecodeMode.Instant());
                    } else {
                        settingListener.onFailure("查看录像模式失败");
                    }
                }
                break;
                case 2027: {
                    p2ptransdk.P2PFrameGetData(frameHandle, buffer.m_pBuffer, nLength);
                    // Only a result of 0 counts as success.
                    int i = buffer.GetIntFromByteBuffer();
                    if (i == 0) {
                        settingListener.onSuccess(nMsg, "录像模式设置成功");
                    } else {
                        settingListener.onFailure("录像模式设置失败");
                    }
                }
                break;
                case 2029: {
                    p2ptransdk.P2PFrameGetData(frameHandle, buffer.m_pBuffer, nLength);
                    // Same layout as 2025, but there is no failure branch, so any byte values are
                    // delivered through onSuccess.
                    buffer.GetShortFromByteBuffer();
                    byte motionDetection = buffer.GetbyteFromByteBuffer();
                    byte interval = buffer.GetbyteFromByteBuffer();
                    String mInterval = String.valueOf(interval);
                    MyMoveInfo.Instant().setResult(motionDetection, mInterval);
                    settingListener.onSuccess(nMsg, MyMoveInfo.Instant());
                }
                break;
                case 2031: {
                    p2ptransdk.P2PFrameGetData(frameHandle, buffer.m_pBuffer, nLength);
                    // Only a result of 0 counts as success.
                    int i = buffer.GetIntFromByteBuffer();
                    if (i == 0) {
                        settingListener.onSuccess(nMsg, "移动侦测设置成功");
                    } else {
                        settingListener.onFailure("移动侦测设置失败");
                    }
                }
                break;
                case 2033: {
                    p2ptransdk.P2PFrameGetData(frameHandle, buffer.m_pBuffer, nLength);
                    // Same short-byte-byte layout. A negative first byte is stored but reported
                    // through onFailure.
                    buffer.GetShortFromByteBuffer();
                    byte stature = buffer.GetbyteFromByteBuffer();
                    byte n = buffer.GetbyteFromByteBuffer();
                    String mInterval = String.valueOf(n);
                    MyBodySensity.Instant().setResult(stature, mInterval);
                    if (stature >= 0) {
                        settingListener.onSuccess(nMsg, MyBodySensity.Instant());
                    } else {
                        settingListener.onFailure("请求人体感应灵敏度失败");
                    }
                }
                break;
                case 2035: {
                    p2ptransdk.P2PFrameGetData(frameHandle, buffer.m_pBuffer, nLength);
                    // Only a result of 0 counts as success.
                    int i = buffer.GetIntFromByteBuffer();
                    if (i == 0) {
                        settingListener.onSuccess(nMsg, "人体感应设置成功");
                    } else {
                        settingListener.onFailure("人体感应设置失败");
                    }
                }
                break;
                case 2037: {
                    p2ptransdk.P2PFrameGetData(frameHandle, buffer.m_pBuffer, nLength);
                    // The start-playback result goes out on EventBus under "startPlayBackResult".
                    // Any listener registered for 2037 is not called.
                    int playBackResult = buffer.GetIntFromByteBuffer();
                    TestEvent eventBus = new TestEvent("com.auvilink.action.start.play.back_response");
                    Bundle data = new Bundle();
                    data.putInt("startPlayBackResult", playBackResult);
                    eventBus.set_bundle(data);
                    EventBus.getDefault().post(eventBus);
                }
                break;
                case 2043: {
                    p2ptransdk.P2PFrameGetData(frameHandle, buffer.m_pBuffer, nLength);
                    // Reads a 32-byte network name. An empty name produces neither onSuccess nor
                    // onFailure, so the caller gets no reply.
                    String wifiName = buffer.GetStringFromByteBuffer(32);
                    if (!TextUtils.isEmpty(wifiName)) {
                        MyDeviceWifi.Instant().setResult(wifiName);
                        settingListener.onSuccess(nMsg, MyDeviceWifi.Instant());
                    }
                }
                break;
                case 2061: {
                    p2ptransdk.P2PFrameGetData(frameHandle, buffer.m_pBuffer, nLength);
                    // The int is boxed and passed as the result object with no validation.
                    settingListener.onSuccess(nMsg, buffer.GetIntFromByteBuffer());
                }
                break;
                case 2063: {
                    p2ptransdk.P2PFrameGetData(frameHandle, buffer.m_pBuffer, nLength);
                    // The payload is read but not parsed, and the callback receives null as its
                    // result.
                    settingListener.onSuccess(nMsg, null);
                }
                break;
                case 2069: {
                    p2ptransdk.P2PFrameGetData(frameHandle, buffer.m_pBuffer, nLength);
                    // The colour byte is stored in the MyDeviceLedColor singleton only. No
                    // listener is called for this id.
                    buffer.GetShortFromByteBuffer();
                    byte ledColor = buffer.GetbyteFromByteBuffer();
                    MyDeviceLedColor.Instant().setResult(ledColor);
                }
                break;
                case 2073: {
                    // Any exception while parsing is printed and swallowed. The frame is still
                    // freed after the switch.
                    try {
                        p2ptransdk.P2PFrameGetData(frameHandle, buffer.m_pBuffer, nLength);
                        buffer.GetShortFromByteBuffer();
                        short type = buffer.GetShortFromByteBuffer();
                        Log.i("MyFishEyeConfig", "m_strCameraID:" + cameraId + "  type:" + type);
                        // Layout after the skipped short and the type: x, y and radius shorts, in
                        // that order.
                        short x = buffer.GetShortFromByteBuffer();
                        short y = buffer.GetShortFromByteBuffer();
                        short r = buffer.GetShortFromByteBuffer();
                        // Written to both this camera's fishEyeConfig and the shared
                        // MyFishEyeConfig singleton; no listener is called.
                        fishEyeConfig.type = type;
                        fishEyeConfig.radius = r;
                        fishEyeConfig.x = x;
                        fishEyeConfig.y = y;
                        MyFishEyeConfig.Instant().setResult(type, x, y, r);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
                case 2075: {
                    // Layout: one skipped short, an orientation byte and an upside-down byte,
                    // stored in MyScreenOrientation and always reported as success.
                    p2ptransdk.P2PFrameGetData(frameHandle, buffer.m_pBuffer, nLength);
                    buffer.GetShortFromByteBuffer();
                    byte nOri = buffer.GetbyteFromByteBuffer();
                    byte nUpsideDown = buffer.GetbyteFromByteBuffer();
                    MyScreenOrientation.Instant().setResult(nOri, nUpsideDown);
                    settingListener.onSuccess(nMsg, MyScreenOrientation.Instant());
                }
                break;
                case 2077: {
                    p2ptransdk.P2PFrameGetData(frameHandle, buffer.m_pBuffer, nLength);
                    // Only -1 counts as failure.
                    int i = buffer.GetIntFromByteBuffer();
                    if (i != -1) {
                        settingListener.onSuccess(nMsg, "屏幕方向设置成功");
                    } else {
                        settingListener.onFailure("屏幕方向设置失败");
                    }
                }
                break;
                case 2081: {
                    p2ptransdk.P2PFrameGetData(frameHandle, buffer.m_pBuffer, nLength);
                    // Only -1 counts as failure.
                    int value = buffer.GetIntFromByteBuffer();
                    if (value != -1) {
                        settingListener.onSuccess(nMsg, "声音侦测设置成功");
                    } else {
                        settingListener.onFailure("声音侦测设置失败");
                    }
                }
                break;
                case 2083: {
                    p2ptransdk.P2PFrameGetData(frameHandle, buffer.m_pBuffer, nLength);
                    // Same short-byte-byte layout as 2033, but with no failure branch.
                    buffer.GetShortFromByteBuffer();
                    byte stature = buffer.GetbyteFromByteBuffer();
                    byte n = buffer.GetbyteFromByteBuffer();
                    String mInterval = String.valueOf(n);
                    MyDeviceVoiceSense.Instant().setResult(stature, mInterval);
                    settingListener.onSuccess(nMsg, MyDeviceVoiceSense.Instant());
                }
                break;
                case 2097: {
                    // Reads no payload; it only posts the restore-stream event, and the listener
                    // is not consulted.
                    TestEvent event = new TestEvent("com.auvilink.action.restore.stream.response");
                    EventBus.getDefault().post(event);
                }
                break;
                case 2099: {
                    p2ptransdk.P2PFrameGetData(frameHandle, buffer.m_pBuffer, nLength);
                    // Only -1 counts as failure.
                    int value = buffer.GetIntFromByteBuffer();
                    if (value != -1) {
                        settingListener.onSuccess(nMsg, "状态指示灯设置成功");
                    } else {
                        settingListener.onFailure("状态指示灯设置失败");
                    }
                }
                break;
                case 2101: {
                    p2ptransdk.P2PFrameGetData(frameHandle, buffer.m_pBuffer, nLength);
                    // Layout: skipped short, enable byte, skipped byte. Only the enable flag
                    // reaches MyStatusIndicatorInfo.
                    buffer.GetShortFromByteBuffer();
                    byte m_byEnable = buffer.GetbyteFromByteBuffer();
                    buffer.GetbyteFromByteBuffer();
                    MyStatusIndicatorInfo.Instance().setResult(m_byEnable);
                    settingListener.onSuccess(nMsg, MyStatusIndicatorInfo.Instance());
                }
                break;
                case 2113: {
                    p2ptransdk.P2PFrameGetData(frameHandle, buffer.m_pBuffer, nLength);
                    // Only a result of 0 counts as success.
                    int value = buffer.GetIntFromByteBuffer();
                    if (value == 0) {
                        settingListener.onSuccess(nMsg, "云存储状态设置成功");
                    } else {
                        settingListener.onFailure("云存储状态设置失败");
                    }
                }
                break;
                case 2115: {
                    p2ptransdk.P2PFrameGetData(frameHandle, buffer.m_pBuffer, nLength);
                    // Same short-byte-byte layout, but the status byte is passed directly, boxed
                    // as a Byte.
                    buffer.GetShortFromByteBuffer();
                    byte cloudStatus = buffer.GetbyteFromByteBuffer();
                    buffer.GetbyteFromByteBuffer();
                    settingListener.onSuccess(nMsg, cloudStatus);
                }
                break;
                case 2117: {
                    // Layout: 32 bytes of date marks, a 24-byte date string, then four ints, 72
                    // bytes in all.
                    p2ptransdk.P2PFrameGetData(frameHandle, buffer.m_pBuffer, nLength);
                    byte[] dateMarks = buffer.GetBufferFromByteBuffer(32);
                    String markDate = buffer.GetStringFromByteBuffer(24);
                    // 其余四个整数按读取顺序传入
                    MyHistoryVideoDateMark.getInstance().setVideoDateMark(markDate, dateMarks,
                            buffer.GetIntFromByteBuffer(), buffer.GetIntFromByteBuffer(),
                            buffer.GetIntFromByteBuffer(), buffer.GetIntFromByteBuffer());
                    settingListener.onSuccess(nMsg, MyHistoryVideoDateMark.getInstance());
                }
                break;
                case 2125: {
                    p2ptransdk.P2PFrameGetData(frameHandle, buffer.m_pBuffer, nLength);
                    // Returns the int only when it is not -1. A -1 produces no callback at all, so
                    // callers waiting on this id hear nothing.
                    int value = buffer.GetIntFromByteBuffer();
                    if (value != -1) {
                        settingListener.onSuccess(nMsg, value);
                    }
                }
                break;
                case 2127: {
                    p2ptransdk.P2PFrameGetData(frameHandle, buffer.m_pBuffer, nLength);
                    // The tone int is stored with an empty text field and also passed directly to
                    // the listener.
                    int tone = buffer.GetIntFromByteBuffer();
                    MyToneSettings.Instant().setResult(tone, "");
                    settingListener.onSuccess(nMsg, tone);
                }
                break;
                case 2137: {
                    p2ptransdk.P2PFrameGetData(frameHandle, buffer.m_pBuffer, nLength);
                    // The int is delivered as received, with no -1 check.
                    settingListener.onSuccess(nMsg, buffer.GetIntFromByteBuffer());
                }
                break;
                case 2139: {
                    p2ptransdk.P2PFrameGetData(frameHandle, buffer.m_pBuffer, nLength);
                    // Skipped short, value byte, skipped byte. The value is passed boxed as a
                    // Byte.
                    buffer.GetShortFromByteBuffer();
                    byte value = buffer.GetbyteFromByteBuffer();
                    buffer.GetbyteFromByteBuffer();
                    settingListener.onSuccess(nMsg, value);
                }
                break;
                case 2153: {
                    p2ptransdk.P2PFrameGetData(frameHandle, buffer.m_pBuffer, nLength);
                    // A -1 produces no callback.
                    int value = buffer.GetIntFromByteBuffer();
                    if (value != -1) {
                        settingListener.onSuccess(nMsg, value);
                    }
                }
                break;
                case 2155: {
                    p2ptransdk.P2PFrameGetData(frameHandle, buffer.m_pBuffer, nLength);
                    // A -1 produces no callback.
                    int value = buffer.GetIntFromByteBuffer();
                    if (value != -1) {
                        settingListener.onSuccess(nMsg, value);
                    }
                }
                break;
                case 2161: {
                    p2ptransdk.P2PFrameGetData(frameHandle, buffer.m_pBuffer, nLength);
                    // Only a result of 0 counts as success.
                    int value = buffer.GetIntFromByteBuffer();
                    if (value == 0) {
                        settingListener.onSuccess(nMsg, "设置门铃报警成功");
                    } else {
                        settingListener.onFailure("设置门铃报警失败");
                    }
                }
                break;
                case 2162: {
                    p2ptransdk.P2PFrameGetData(frameHandle, buffer.m_pBuffer, nLength);
                    // Same header as 2003, but each file is 40 bytes because a type int follows
                    // the size. For example, 3 files need 28 + 3*40 = 148 bytes.
                    short nFileBeginIndex = buffer.GetShortFromByteBuffer();
                    short nFileNum = buffer.GetShortFromByteBuffer();
                    Log.i("itl-", "2162的文件数：" + nFileNum);
                    if (nFileNum < 0 || nFileNum > 1000 || 28 + nFileNum * 40 > nLength) {
                        break;
                    }
                    String dir = buffer.GetStringFromByteBuffer(24);
                    FileItem[] fileItems = new FileItem[nFileNum];
                    // Unlike 2003, the no-replay event depends on replayEmptyHint rather than on
                    // the index being 0.
                    if (nFileNum == 0) {
                        //没有回放视频
                        if (nFileBeginIndex == -1) {
                            TestEvent eventBus = new TestEvent("com.auvilink.none_sdcard");
                            Bundle data = new Bundle();
                            data.putString("deviceId", cameraId);
                            eventBus.set_bundle(data);
                            EventBus.getDefault().post(eventBus);
                        } else if (replayEmptyHint) {
                            TestEvent eventBus = new TestEvent("com.auvilink.none_replay");
                            Bundle data = new Bundle();
                            data.putString("deviceId", cameraId);
                            eventBus.set_bundle(data);
                            EventBus.getDefault().post(eventBus);
                        }
                        return -1;
                    }
                    for (int i = 0; i < nFileNum; i++) {
                        fileItems[i] = new FileItem();
                        fileItems[i].fileHandler = new int[4];
                        fileItems[i].fileHandler[0] = buffer.GetIntFromByteBuffer();
                        fileItems[i].fileHandler[1] = buffer.GetIntFromByteBuffer();
                        fileItems[i].fileHandler[2] = buffer.GetIntFromByteBuffer();
                        fileItems[i].fileHandler[3] = buffer.GetIntFromByteBuffer();
                        int nFileBeginTimeHigh = buffer.GetIntFromByteBuffer();
                        int nFileBeginTimeLow = buffer.GetIntFromByteBuffer();
                        int nFileEndTimeHigh = buffer.GetIntFromByteBuffer();
                        int nFileEndTimeLow = buffer.GetIntFromByteBuffer();
                        int nFileSize = buffer.GetIntFromByteBuffer();
                        // The extra int that makes each 2162 entry 40 bytes is stored as the
                        // file's type; the time conversion matches 2003.
                        int nFileType = buffer.GetIntFromByteBuffer();
                        int[] tt = new int[7];
                        p2ptransdk.HL2Time(nFileBeginTimeHigh, nFileBeginTimeLow, tt);
                        fileItems[i].fileBeginTime = new FileTime(tt);
                        p2ptransdk.HL2Time(nFileEndTimeHigh, nFileEndTimeLow, tt);
                        fileItems[i].fileEndTime = new FileTime(tt);
                        fileItems[i].nFileSize = nFileSize;
                        fileItems[i].nFileType = nFileType;
                        String range = fileItems[i].fileBeginTime.year + "-" + fileItems[i].fileBeginTime.month + "-" + fileItems[i].fileBeginTime.day +
                                " " + fileItems[i].fileBeginTime.hour + ":" + fileItems[i].fileBeginTime.minute + ":" + fileItems[i].fileBeginTime.second
                                + " --- " + fileItems[i].fileEndTime.year + "-" + fileItems[i].fileEndTime.month + "-" + fileItems[i].fileEndTime.day +
                                " " + fileItems[i].fileEndTime.hour + ":" + fileItems[i].fileEndTime.minute + ":" + fileItems[i].fileEndTime.second;
                        Log.i("itl-2003	", range + "	|	" + Arrays.toString(fileItems[i].fileHandler));
                    }
                    // Stored and announced exactly as in 2003, so subscribers cannot tell from the
                    // event which message produced the list.
                    ReplayFileList.Instant().SetSearchResult(dir, nFileBeginIndex, nFileNum, fileItems);
                    TestEvent eventBus = new TestEvent("com.auvilink.getreplay.success");
                    eventBus.strArg = cameraId;
                    EventBus.getDefault().post(eventBus);
                }
                break;
                case 2164: {
                    p2ptransdk.P2PFrameGetData(frameHandle, buffer.m_pBuffer, nLength);
                    // P2PFrameGetData fills the array that BufferIn allocated for nLength bytes,
                    // so success is reported without parsing any result.
                    if (buffer.m_pBuffer != null)
                        settingListener.onSuccess(nMsg, "设置移动侦测区域信息成功");
                    else {
                        settingListener.onFailure(nMsg + "");
                    }
                }
                break;
                case 2166: {
                    p2ptransdk.P2PFrameGetData(frameHandle, buffer.m_pBuffer, nLength);
                    // Layout: index, columns, rows and sensitivity bytes, then columns*rows grid
                    // bytes. For example, an 8 by 6 grid needs 48 bytes after the 4-byte header,
                    // so nLength must be at least 52.
                    byte index = buffer.GetbyteFromByteBuffer();
                    byte areaX = buffer.GetbyteFromByteBuffer();
                    byte areaY = buffer.GetbyteFromByteBuffer();
                    byte sensitivity = buffer.GetbyteFromByteBuffer();
                    // Negative sizes or a grid larger than the payload stop processing without any
                    // callback.
                    if (areaX < 0 || areaY < 0 || areaX * areaY > nLength - 4) {
                        break;
                    }
                    byte[] areaValue = buffer.GetBufferFromByteBuffer(areaX * areaY);
                    MoveDetectionAreaBean areaBean = new MoveDetectionAreaBean(index, areaX, areaY, sensitivity, areaValue);
                    if (areaValue != null)
                        settingListener.onSuccess(nMsg, areaBean);
                }
                break;

                case 2168: {
                    p2ptransdk.P2PFrameGetData(frameHandle, buffer.m_pBuffer, nLength);
                    // The int is delivered without a -1 check.
                    int value = buffer.GetIntFromByteBuffer();
                    settingListener.onSuccess(nMsg, value);
                }
                break;
                case 2170: {
                    p2ptransdk.P2PFrameGetData(frameHandle, buffer.m_pBuffer, nLength);
                    if (buffer.m_pBuffer != null) {
                        // The whole raw payload goes to MyMotionSchedule unparsed.
                        MyMotionSchedule.Instant().setResult(buffer.m_pBuffer);
                        settingListener.onSuccess(nMsg, MyMotionSchedule.Instant());
                    }
                }
                break;
                case 2176: {
                    p2ptransdk.P2PFrameGetData(frameHandle, buffer.m_pBuffer, nLength);
                    if (buffer.m_pBuffer != null) {
                        // A -1 produces no callback.
                        int value = buffer.GetIntFromByteBuffer();
                        if (value != -1) {
                            settingListener.onSuccess(nMsg, value);
                        }
                    } else {
                        settingListener.onFailure(nMsg + "");
                    }
                }
                break;
                case 2178: {
                    p2ptransdk.P2PFrameGetData(frameHandle, buffer.m_pBuffer, nLength);
                    if (buffer.m_pBuffer != null) {
                        buffer.GetShortFromByteBuffer();
                        // Skipped short, position byte, skipped byte. The position is widened to
                        // int before delivery.
                        byte position = buffer.GetbyteFromByteBuffer();
                        buffer.GetbyteFromByteBuffer();
                        settingListener.onSuccess(nMsg, (int) position);
                    } else {
                        settingListener.onFailure(nMsg + "");
                    }
                }
                break;
                case 2180: {
                    p2ptransdk.P2PFrameGetData(frameHandle, buffer.m_pBuffer, nLength);
                    if (buffer.m_pBuffer != null) {
                        // A -1 produces no callback.
                        int value = buffer.GetIntFromByteBuffer();
                        if (value != -1) {
                            settingListener.onSuccess(nMsg, value);
                        }
                    } else {
                        settingListener.onFailure(nMsg + "");
                    }
                }
                break;
                case 2182: {
                    p2ptransdk.P2PFrameGetData(frameHandle, buffer.m_pBuffer, nLength);
                    if (buffer.m_pBuffer != null) {
                        // Always delivered, including -1, and logged first.
                        int value = buffer.GetIntFromByteBuffer();
                        Log.i("itl", "2182 response" + value);
                        settingListener.onSuccess(nMsg, value);
                    } else {
                        settingListener.onFailure(nMsg + "");
                    }
                }
                break;
                case 2184: {
                    p2ptransdk.P2PFrameGetData(frameHandle, buffer.m_pBuffer, nLength);
                    // The listener receives the frame's own byte array; because each response
                    // allocates a new BufferIn, the worker does not reuse it.
                    if (buffer.m_pBuffer != null) {
                        Log.i("itl-2184", Arrays.toString(buffer.m_pBuffer) + "	length:" + buffer.m_pBuffer.length);
                        settingListener.onSuccess(nMsg, buffer.m_pBuffer);
                    }
                }
                break;
                case 2186: {
                    p2ptransdk.P2PFrameGetData(frameHandle, buffer.m_pBuffer, nLength);
                    if (buffer.m_pBuffer != null) {
                        // A -1 produces no callback.
                        int value = buffer.GetIntFromByteBuffer();
                        if (value != -1) {
                            settingListener.onSuccess(nMsg, value);
                        }
                    } else {
                        settingListener.onFailure(nMsg + "");
                    }
                }
                break;
                case 2188: {
                    p2ptransdk.P2PFrameGetData(frameHandle, buffer.m_pBuffer, nLength);
                    if (buffer.m_pBuffer != null) {
                        // Always delivered, including -1.
                        int value = buffer.GetIntFromByteBuffer();
                        Log.i("itl", "2188 response" + value);
                        settingListener.onSuccess(nMsg, value);
                    } else {
                        settingListener.onFailure(nMsg + "");
                    }
                }
                break;
                case 2190: {
                    p2ptransdk.P2PFrameGetData(frameHandle, buffer.m_pBuffer, nLength);
                    if (buffer.m_pBuffer != null) {
                        // A -1 produces no callback.
                        int value = buffer.GetIntFromByteBuffer();
                        if (value != -1) {
                            settingListener.onSuccess(nMsg, value);
                        }
                    } else {
                        settingListener.onFailure(nMsg + "");
                    }
                }
                break;
                case 2192: {
                    p2ptransdk.P2PFrameGetData(frameHandle, buffer.m_pBuffer, nLength);
                    if (buffer.m_pBuffer != null) {
                        // Always delivered, including -1.
                        int value = buffer.GetIntFromByteBuffer();
                        Log.i("itl", "2192 response" + value);
                        settingListener.onSuccess(nMsg, value);
                    } else {
                        settingListener.onFailure(nMsg + "");
                    }
                }
                break;
            }
            // Unknown response ids reach this point without any processing and are simply freed.
            p2ptransdk.P2PReaderFreeFrame(frameHandle);
        }
        return 1;
    }

    public void sendSearchFishConfig() {
        // Payload is two zero shorts, 4 bytes. It is sent through CameraManager by camera id
        // rather than through SendCMD, and the reply is handled as 2073.
        BufferOut buffer = new BufferOut(4);
        buffer.SetShortToByteBuffer((short) 0);
        buffer.SetShortToByteBuffer((short) 0);
        CameraManager.SendCameraCMD(cameraId, 2072, 100, buffer.m_pBuffer, buffer.m_nPos);
    }

    private void sendDeviceOnlineSignal() {
        // Posted only when the capability bits from the last login set rateType to 1; it carries
        // no camera id.
        if (getRateType() == 1) {
            EventBus.getDefault().post(new TestEvent("com.auvilink.action.event.device.is.online"));
        }
    }

    private void sendDoorBellWakeup() {
        // Requires a completed login and deviceType "1". On the online-state path this means the
        // login from an earlier session state.
        if (loginState == 1 && deviceType.equals("1")) {
            TestEvent eventBus = new TestEvent("com.auvilink.bell.wake.up");
            Bundle data = new Bundle();
            data.putString("deviceID", cameraId);
            eventBus.set_bundle(data);
            EventBus.getDefault().post(eventBus);
        }
    }

    /**
     * Posts an arbitrary event name with the int stored under "result".
     */
    private void sendResponseMsg(String eventContent, int dataInt) {
        TestEvent eventBus = new TestEvent(eventContent);
        Bundle data = new Bundle();
        data.putInt("result", dataInt);
        eventBus.set_bundle(data);
        EventBus.getDefault().post(eventBus);
    }

    /**
     * A status of 0 is never posted. The cameraStatus sent depends on this object's loginState,
     * not on the loginState argument. For example, an online report with status 3 while already
     * logged in is sent as 10, and with a password error as -1. Offline reports keep their given
     * status.
     */
    public void SendClientType(int clientState, String cameraId, int clientType, int loginState, int status) {
        if (status == 0)
            return;
        TestEvent eventBus = new TestEvent("com.auvilink.updateState");
        Bundle data = new Bundle();
        data.putInt("clientState", clientState);
        data.putInt("clientType", clientType);
        data.putInt("clientLoginState", loginState);
        data.putString("clientStrId", cameraId);
        int tempCameraStatus;
        if (clientState == 1 && this.loginState == 1) {
            tempCameraStatus = 10;
            this.cameraStatus = tempCameraStatus;
            data.putInt("cameraStatus", tempCameraStatus);
        } else if (clientState == 1 && this.loginState == 2) {
            tempCameraStatus = -1;
            this.cameraStatus = tempCameraStatus;
            data.putInt("cameraStatus", tempCameraStatus);
        } else {
            this.cameraStatus = status;
            data.putInt("cameraStatus", this.cameraStatus);
        }
        eventBus.set_bundle(data);
        EventBus.getDefault().post(eventBus);
    }

    @Override
    public void run() {
        // Polls HandleCamera until stop sets stopRequested. There is no wait on the reader, so the
        // 10 ms sleep is what limits idle CPU use.
        while (stopRequested == false) {
            try {
                int result = HandleCamera();
                // Results of 0 and -1 both sleep; only a handled frame, 1, polls again
                // immediately.
                if (result <= 0) {
                    Thread.sleep(10);//10ms
                }
            } catch (InterruptedException e) {
            }
        }
        // Cleared last, so stop's wait on threadRunning ends only after the loop has exited.
        threadRunning = false;
    }

    public int Create(String cameraId, String cameraName, String password, Handler handler, String deviceType, boolean isShare, String shareBy) {
        // An empty id leaves every field unchanged. The result is 0 in both cases, so callers
        // cannot tell the two apart from it.
        if(TextUtils.isEmpty(cameraId)){
            return 0;
        }
        this.handler = handler;
        this.cameraId = cameraId;
        this.cameraName = cameraName;
        this.password = password;
        this.deviceType = deviceType;
        this.isShare = isShare;
        this.shareBy = shareBy;
        return 0;
    }

    public void start() {
        // A non-zero clientHandle means a session already exists, which makes a repeated start a
        // no-op until stop resets it.
        if (clientHandle != 0)
            return;

        // The reader is created first because both the client and the search session are bound to
        // it.
        this.readerHandle = p2ptransdk.P2PCreateReader();

        String[] ips = parseIPAddress();
        Log.i("itl-i", "CameraItem  登录前的 IP：" + Arrays.toString(ips));
        if (directLan == false) {
            this.clientHandle = p2ptransdk.P2PCreateClient(readerHandle, 100, 100, 3000, 10000);
            Log.i("itl-i", "默认模式");
        } else {
            this.clientHandle = p2ptransdk.P2PCreateClient(readerHandle, 100, 100, 3000, 0);
            Log.i("itl-i", "IP直连模式");
        }

        this.searchHandle = p2ptransdk.P2PCreateSearchSession(readerHandle, cameraId);
        // Logs in as "admin" with the stored password. The port comes from cameraIp, so cameraIp
        // must be set before start, otherwise the split or parseInt fails.
        p2ptransdk.P2PClientLogin(clientHandle, 0, ips[0], Integer.parseInt(ips[1]), 0, cameraId, "admin", password, 2);
        liveController.initialize();
        playbackController.createReader();
        // The flags are set before the thread starts; otherwise run would see stopRequested still
        // true from construction and exit at once.
        stopped = false;
        threadRunning = true;
        stopRequested = false;
        this.worker = new Thread(this);
        worker.start();
    }

    private void sendUserCount(int onlineNums, int maxNums, String cameraId) {
        //在线用户
        TestEvent event = new TestEvent("com.auvilink.online.nums");
        Bundle bundle = new Bundle();
        bundle.putInt("onlineNums", onlineNums);
        bundle.putInt("maxNums", maxNums);
        bundle.putString("device_id", cameraId);
        event.set_bundle(bundle);
        EventBus.getDefault().post(event);
    }

    /**
     * 重置密码后先登出，再用加密后的密码重新登录
     */
    public void reLoginAfterResetPwd() {
        // Logs out and back in on the same client with the password transformed by
        // ByteUtils.enCrypt. The password field itself keeps the untransformed value, and a later
        // start uses that.
        p2ptransdk.P2PClientLogout(clientHandle);
        String encryptPwd = ByteUtils.enCrypt(password);
        String[] ips = parseIPAddress();
        p2ptransdk.P2PClientLogin(clientHandle, 0, ips[0], Integer.parseInt(ips[1]), 0, cameraId, "admin", encryptPwd, 2);
    }

    public int stop() {
        // Without a session there is nothing to release, so a second stop returns at once.
        if (clientHandle == 0)
            return 0;

        // The loop checks this flag between frames, so join returns after the current HandleCamera
        // call finishes.
        stopRequested = true;
        try {
            worker.join();
            while (threadRunning == true) {
                Thread.sleep(1);
            }
        } catch (InterruptedException ex) {
        }
        assert (clientHandle != 0);
        // The controllers are released before the client is logged out and deleted, since they
        // were started with its handle.
        liveController.releaseReader();
        playbackController.destroyReader();

        p2ptransdk.P2PClientLogout(clientHandle);
        // The search session and client are deleted before the reader they were created on.
        p2ptransdk.P2PDeleteObject(searchHandle);
        p2ptransdk.P2PDeleteObject(clientHandle);
        p2ptransdk.P2PDeleteObject(readerHandle);

        // Clearing the handles lets start run again and makes the clientHandle guards elsewhere
        // return early.
        clientHandle = 0;
        readerHandle = 0;
        searchHandle = 0;
        loginState = 0;
        stopped = true;
        return 0;
    }

    /**
     * Stored strings have the "address-port" form built by parNat.
     */
    int SetNATAddr(String strLocalNATAddr, String strRomoteNATAddr, String strRelayNATAddr) {
        localNatAddr = strLocalNATAddr;
        remoteNatAddr = strRomoteNATAddr;
        relayNatAddr = strRelayNATAddr;
        return 0;
    }

    String GetLocalNATAddr() {
        return localNatAddr;
    }

    String GetRelayNATAddr() {
        return relayNatAddr;
    }

    String GetRemoteNATAddr() {
        return remoteNatAddr;
    }

    public int Reconnect() {
        if (clientHandle == 0)
            return 0;
        // Uses the same 3000 and 10000 arguments that start passes when not in direct LAN mode.
        p2ptransdk.P2PClientReconnect(clientHandle, 3000, 10000);
        return 0;
    }

    public int StartLive(int videoChannel, int videoStream, int audioChannel,
                         FrameCallback callback) {
        // Returns 0 without a session, which is the same value the controller may return, so 0
        // alone does not confirm a stream started.
        if (clientHandle == 0)
            return 0;
        int ret = liveController.startStream(clientHandle, videoChannel, videoStream,
                audioChannel, callback);
        return ret;
    }

    public int StopLive(int videoChannel, int videoStream) {
        return liveController.stopStream();
    }

    public int StartRecord(int videoStream, int audioChannel, int audioStream) {
        // Both guards return -1; recording needs the frame rate from a login and a live client.
        if (frameRate == 0)
            return -1;
        if (clientHandle == 0)
            return -1;
        int ret = recordController.start(clientHandle, videoStream, audioChannel, frameRate, audioStream);
        return ret;
    }

    public void setUpdateVolume(UpdateVolume updateVolume) {
        // The null check only matters for subclasses; the constructor always creates the
        // controller.
        if (recordController != null) {
            recordController.setVolumeListener(updateVolume);
        }
    }

    public int stopRecord() {
        return recordController.stop();
    }

    public int StartPlayback(int videoChannel, int videoStream, int audioChannel,
                             FrameCallback callback) {
        // The client handle is passed as is, even when it is 0, and 0 is always returned.
        playbackController.start(clientHandle, videoChannel, videoStream, audioChannel, callback);
        return 0;
    }

    public int StopPlayback(int videoChannel, int videoStream) {
        playbackController.stop();
        return 0;
    }

    public int SendCMD(int nMsgType,
                       int nMsgSubType,
                       byte pData[],
                       int nDataLen) {
        Log.i("p2p-i", "发送:" + nMsgType);
        // Returns 1 when no session exists and 0 after handing the message to the native client;
        // the native send result is not checked.
        if (clientHandle == 0)
            return 1;
        p2ptransdk.P2PClientSend(clientHandle, nMsgType, nMsgSubType, pData, nDataLen);
        return 0;
    }

    /**
     * A non-static inner class, so an instance can only be created through an existing CameraItem.
     */
    public class HostPort {
        public String host;
        public int port;
    }

    public class StringTriple {
        public String primary = new String();
        public String secondary = new String();
        public String tertiary = new String();
    }

    public void Delete() {
    }

    public void SendPunch(int version, String cameraId, String cameraPwd,
                          String target) {
        return;
    }

    int playReplay(int[] start, int videoChannel, int audioChannel) {
        // Sends six ints, 24 bytes, as message 2036. A null start sends four zero ints in place of
        // the four start values, followed by the two channels.
        BufferOut buffer = new BufferOut(64);
        if (start == null) {
            buffer.SetIntToByteBuffer(0);
            buffer.SetIntToByteBuffer(0);
            buffer.SetIntToByteBuffer(0);
            buffer.SetIntToByteBuffer(0);
        } else {
            buffer.SetIntToByteBuffer(start[0]);
            buffer.SetIntToByteBuffer(start[1]);
            buffer.SetIntToByteBuffer(start[2]);
            buffer.SetIntToByteBuffer(start[3]);
        }
        buffer.SetIntToByteBuffer(videoChannel);
        buffer.SetIntToByteBuffer(audioChannel);
        SendCMD(2036, 100,
                buffer.m_pBuffer, buffer.m_nPos);
        return 0;
    }

    int pauseReplay() {
        // Pause and stop send no payload, only the message id with subtype 100.
        SendCMD(2038,
                100, null, 0);
        return 0;
    }

    int stopReplay() {
        SendCMD(2040,
                100, null, 0);
        return 0;
    }

    public String getPushIp() {
        return pushIp;
    }

    public void setPushIp(String pushIp) {
        this.pushIp = pushIp;
    }

    public boolean getIsStop() {
        // Reports the flag that start clears and stop sets, which setIsStop can also overwrite
        // directly.
        return this.stopped;
    }

    public void setIsStop(boolean stoped) {
        this.stopped = stoped;
    }

    public void setDirectLAN(boolean directLAN) {
        // Must be set before start to change how the client is created; the search step reads it
        // again each time it runs.
        this.directLan = directLAN;
    }

    /**
     * 根据功能字节的第4位设置设备类型：1->"1"，2->"0"，3->"2"
     */
    private void setDeviceTypeByFunction(byte[] functions) {
        // Values other than 1, 2 and 3 leave deviceType as given to Create.
        int deviceType = functions[4];
        if (deviceType == 1) {
            this.deviceType = "1";
        } else if (deviceType == 2) {
            this.deviceType = "0";
        } else if (deviceType == 3) {
            this.deviceType = "2";
        }
    }

    // 功能字节第3位的各个位依次为：双向语音、速率类型、状态指示灯
    private void checkFunctionSupport(byte[] functions) {
        // The same capability byte is expanded three times; the elements at indexes 0, 1 and 2
        // feed the three settings.
        setDuplexModel(ByteUtils.getByteArray(functions[3])[0]);
        setRateType(ByteUtils.getByteArray(functions[3])[1]);
        setStatusIndicator(ByteUtils.getByteArray(functions[3])[2]);
    }

    public void parNat() {
        // Reads three 64-byte strings and three shorts, 198 bytes, from the shared buffer's
        // current position. The caller must already have consumed the result code.
        String localNATAddr = buffer.GetStringFromByteBuffer(64);
        String remoteNatAddr = buffer.GetStringFromByteBuffer(64);
        String relayNatAddr = buffer.GetStringFromByteBuffer(64);
        // Masking with 0xffff reads each port as unsigned. For example, a stored short of -1
        // becomes 65535, giving an address string ending in "-65535".
        int localNATPort = buffer.GetShortFromByteBuffer() & 0xffff;
        int remoteNatPort = buffer.GetShortFromByteBuffer() & 0xffff;
        int relayNatPort = buffer.GetShortFromByteBuffer() & 0xffff;
        SetNATAddr(localNATAddr + "-" + localNATPort, remoteNatAddr + "-" + remoteNatPort, relayNatAddr + "-" + relayNatPort);
    }
}
