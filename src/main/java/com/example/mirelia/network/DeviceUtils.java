/*
 * Static helpers that turn app-level camera actions into calls on CameraManager,
 * ImageDrawerManager and the p2ptransdk native SDK. Most setting and query methods pack a small
 * binary payload into a BufferOut (shorts, bytes, ints and strings of a given width), then pass
 * its buffer, the written length m_nPos, a numeric command code and usually an ISettingListener to
 * CameraManager.SendCameraCMD; most queries send two zero shorts. Live view, playback, snapshots
 * and audio all use slot 0 of ImageDrawerManager, so one stream view is handled at a time. The
 * start methods bind the camera to slot 0, build the drawers, attach drawer 0's view to the
 * caller's layout and then start the stream; the stop methods stop that drawer and delete all
 * drawers.
 */
package com.example.mirelia.network;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.Time;
import android.util.Log;
import android.widget.LinearLayout;

import com.example.mirelia.network.entity.FileItem;
import com.example.mirelia.network.entity.ISettingListener;
import com.example.mirelia.network.entity.MoveDetectionAreaBean;
import com.example.mirelia.network.entity.MyMotionSchedule;
import com.example.mirelia.network.entity.ReplayFileList;
import com.example.mirelia.network.entity.SearchResult;
import com.example.mirelia.network.fisheye.d3d.OpenGLDrawerWA;

import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import p2ptran.sdk.p2ptransdk;

public class DeviceUtils {

    public static final String TAG = "DeviceUtils";

    private static final int MSG_SEARCH_NEARBY_DEVICE = 0;

    /**
     * Shared by startAudio and stopAudio. Each of them overwrites it with slot 0's player before
     * using it, so it only reflects the most recent of those calls.
     */
    public static AudioPlayer audioPlayer;

    /**
     * Hands the ImageDrawerManager singleton and the given Context to CameraManager.Init, which
     * ties camera handling to the same drawer manager that the play methods below use.
     */
    public static void init(Context context) {
        CameraManager.Init(ImageDrawerManager.Instant(), context);
    }

    public static void setNATAddress(String primary, String backup) {
        // The primary and backup server addresses share the fixed ports 8600 and 8601 and a
        // leading argument of 0.
        p2ptransdk.P2PNATSetServerAddr(0, primary, backup, 8600, 8601);
    }

    //连接设备
    public static void connectDevice(String cameraId, String name, String password, String type, boolean isShare, String shareBy, String strip) {
        // Every argument is forwarded to CameraManager.AddCamera in the same order, with no checks
        // here.
        CameraManager.AddCamera(cameraId, name, password, type, isShare, shareBy, strip);
    }

    //连接设备
    public static void connectDeviceLAN(String cameraId, String password, String ip) {
        // This short LAN form passes an empty name, "admin" in the password slot, its password in
        // the type slot, no share and an empty sharer; the IP goes in the strip slot.
        CameraManager.AddCameraLAN(cameraId, "", "admin", password, false, "", ip);
        Log.i("itl-i","DeviceUtils 收到的 IP："+ip);
    }

    //连接设备
    public static void connectDeviceLAN(String cameraId, String P2PKEy, String userName, String password, boolean bSupportFishEye, String sDevNet, String sP2PVersion) {
        // The arguments are handed to AddCameraLAN positionally. Any meaning they carry is decided
        // there, not here.
        CameraManager.AddCameraLAN(cameraId, P2PKEy, userName, password, bSupportFishEye, sDevNet, sP2PVersion);
    }

    //开启Camera
    public static void startDoorBell(String cameraId) {
        CameraManager.startCamera(cameraId);
    }

    //删除全部设备
    public static void deleteAllDevice() {
        // The count is taken once, so the ID array matches the list size at this moment. With zero
        // cameras, both loops do nothing.
        int Cameras = CameraManager.GetCameraCount();
        // All IDs are collected before anything is deleted. If DeleteCamera removes entries from
        // cameraList, deleting while indexing the list by i would skip items, so the deletion loop
        // uses only this copy.
        String mDeleteAllCamIDList[] = new String[Cameras];
        for (int i = 0; i < Cameras; i++) {
            mDeleteAllCamIDList[i] = CameraManager.cameraList.get(i).GetCameraID();
        }
        for (int i = 0; i < mDeleteAllCamIDList.length; i++) {
            CameraManager.DeleteCamera(mDeleteAllCamIDList[i]);
        }
    }

    public static void deleteSingleDevice(String cameraId) {
        // TextUtils.isEmpty is true for both null and "", so either returns quietly without
        // touching CameraManager.
        if (TextUtils.isEmpty(cameraId)) {
            return;
        }
        CameraManager.DeleteCamera(cameraId);
    }

    //开始录像
    public static void startRecord(String cameraId) {
        if (TextUtils.isEmpty(cameraId)) {
            return;
        }
        Log.d(TAG, "startRecord");//开启录像
        // The three trailing arguments are always 0 here.
        CameraManager.startRecord(cameraId, 0, 0, 0);
    }

    //停止视频录制
    public static void stopRecord(String cameraId) {
        if (TextUtils.isEmpty(cameraId)) {
            return;
        }
        Log.d(TAG, "stopRecode");
        CameraManager.stopRecord(cameraId);
    }

    //将CameraID加入观看窗口并启动直播
    public static void startPlay(String cameraId, LinearLayout layout, boolean shakeHead, Context context) {
        if (TextUtils.isEmpty(cameraId)) {
            return;
        }
        // The order matters: the ID is bound to slot 0 first, then CreateAllDrawer builds the
        // drawers, and only after that is m_ImageDrawer[0] read and used.
        ImageDrawerManager.Instant().AddCameraID(0, cameraId);
        ImageDrawerManager.Instant().CreateAllDrawer(context);
        ImageDrawerManager.IImageDrawer drawer = ImageDrawerManager.Instant().m_ImageDrawer[0];
        drawer.GetView().requestFocus();
        // False selects live mode rather than playback. shakeHead is passed through unchanged.
        drawer.Start(false, shakeHead);
        // The drawer is bound to this camera ID after it has been started.
        drawer.setUuid(cameraId);                              //绑定camera
        Log.d(TAG, cameraId);
        // The layout is cleared first, so drawer 0's view is the only child it holds.
        layout.removeAllViews();
        layout.addView(drawer.GetView());

        // The live stream is requested only after the drawer has been started and its view
        // attached.
        CameraManager.StartLive(cameraId, 0, 0, 0);
    }

    //将CameraID加入观看窗口并启动直播
    public static void startPlay(String cameraId, LinearLayout layout, boolean shakeHead, Context context, int bitmapDevice) {
        if (TextUtils.isEmpty(cameraId)) {
            return;
        }
        ImageDrawerManager.Instant().AddCameraID(0, cameraId);
        ImageDrawerManager.Instant().CreateAllDrawer(context, bitmapDevice);
        ImageDrawerManager.IImageDrawer drawer = ImageDrawerManager.Instant().m_ImageDrawer[0];
        drawer.GetView().requestFocus();
        drawer.Start(false, shakeHead);
        drawer.setUuid(cameraId);                              //绑定camera
        Log.d(TAG, cameraId);
        layout.removeAllViews();
        layout.addView(drawer.GetView());

        CameraManager.StartLive(cameraId, 0, 0, 0);
    }

    //停止观影
    public static void stopPlay(String cameraId) {
        if (TextUtils.isEmpty(cameraId)) {
            return;
        }
        // Slot 0 may be empty, so it is null-checked. The drawer is stopped and re-bound to the
        // same ID before every drawer is deleted, and only then is the live stream stopped.
        ImageDrawerManager.IImageDrawer drawer = ImageDrawerManager.Instant().m_ImageDrawer[0];
        if (drawer != null) {
            drawer.Stop();
            drawer.setUuid(cameraId);
        }
        ImageDrawerManager.Instant().DeleteAllDrawer();
        CameraManager.StopLive(cameraId, 0, 0);
    }

    //开始回放
    public static void startReplay(String cameraId, LinearLayout layout, Context context) {
        if (TextUtils.isEmpty(cameraId)) {
            return;
        }
        ImageDrawerManager.Instant().AddCameraID(0, cameraId);
        ImageDrawerManager.Instant().CreateAllDrawer(context);
        ImageDrawerManager.IImageDrawer drawer = ImageDrawerManager.Instant().m_ImageDrawer[0];
        drawer.GetView().requestFocus();
        // Passes true, the playback counterpart of the live call's false, and a fixed false in
        // place of shakeHead.
        drawer.Start(true, false);
        drawer.setUuid(cameraId);                              //绑定camera
        Log.d(TAG, cameraId);
        layout.removeAllViews();
        layout.addView(drawer.GetView());
        CameraManager.StartPlayback(cameraId, 0, 0, 0);
    }

    //停止回放
    public static void stopReplay(String cameraId) {
        if (TextUtils.isEmpty(cameraId)) {
            return;
        }
        // Mirrors stopPlay but in the opposite order: playback is stopped through CameraManager
        // before the drawers are deleted.
        ImageDrawerManager.IImageDrawer drawer = ImageDrawerManager.Instant().m_ImageDrawer[0];
        if (drawer != null) {
            drawer.Stop();
            drawer.setUuid(cameraId);
        }
        CameraManager.StopPlayback(cameraId, 0, 0);
        ImageDrawerManager.Instant().DeleteAllDrawer();
    }

    //开启声音
    public static void startAudio() {
        // Re-reads slot 0's player on every call. When no player exists, nothing happens and
        // nothing is logged.
        audioPlayer = ImageDrawerManager.Instant().m_audioPlayer[0];
        if (audioPlayer != null) {
            Log.d(TAG,"startAudio");
            audioPlayer.start();
        }
    }

    //关闭声音
    public static void stopAudio() {
        audioPlayer = ImageDrawerManager.Instant().m_audioPlayer[0];
        if (audioPlayer != null) {
            Log.d(TAG,"stopAudio");
            audioPlayer.stop();
        }
    }

    //保存图片
    public static void saveImg(String path, String cameraId) {
        // Nothing is saved directly here. The file name and camera ID are set before the capture
        // flag is raised, so drawer 0 has both in place whenever it acts on that flag. Without a
        // drawer in slot 0, the call returns.
        ImageDrawerManager.IImageDrawer drawer = ImageDrawerManager.Instant().m_ImageDrawer[0];
        if (null == drawer) {
            return;
        }
        drawer.setFileName(path);
        drawer.setBitName(cameraId);
        drawer.setM_bCapture(true);
    }

    /**
     * The body is identical to saveImg: it sets the same three fields on drawer 0.
     */
    public static void saveFishEyeImg(String path, String cameraId) {
        ImageDrawerManager.IImageDrawer drawer = ImageDrawerManager.Instant().m_ImageDrawer[0];
        if (null == drawer) {
            return;
        }
        drawer.setFileName(path);
        drawer.setBitName(cameraId);
        drawer.setM_bCapture(true);
    }

    public static void setMP4FilePath(String filepath, String cameraId) {
    }

    //加密
    public static String enCrypt(String input){
        // The SDK writes into a fixed 1024-byte array. That whole array is wrapped in a BufferIn,
        // and a string is read back from offset 0.
        byte bOut[] = new byte[1024];
        p2ptransdk.Encrypt(input,bOut);
        BufferIn bufferIn = new BufferIn(bOut.length);
        bufferIn.FillBuffer(bOut, bOut.length);
        return bufferIn.GetStringFromByteBuffer(0);
    }

    //开启Mp4录制
    public static void startSaveMp4Video(String CameraID, String recordPath,String filename,int duration){
        CameraManager.startSaveVideo(CameraID,recordPath, filename,duration);
    }

    //关闭Mp4录制
    public static void stopSaveMp4Video(String CameraID){
        CameraManager.stopSaveVideo(CameraID);
    }

    //搜索设备
    public static void searchDevice() {
        // Runs on a new background thread, so the method returns at once. It issues 5 scans 500 ms
        // apart, about 2.5 s in all. The counter is incremented before the sleep, so an interrupt
        // is printed but still ends the loop after five passes.
        new Thread(new Runnable() {
            @Override
            public void run() {
                int searchCount = 0;
                while (searchCount < 5) {
                    p2ptransdk.P2PClientScan(0);
                    Log.d(TAG, "searchCount:" + searchCount);
                    searchCount++;
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    //设置WiFi
    public static void setDeviceWifi(String cameraId, String ssid, String psw, ISettingListener listener) {
        // The ssid and password are each written with a width of 32, followed by two zero bytes
        // and ten zero bytes. If the widths are fixed, that is 32+32+1+1+10 = 76 bytes, within the
        // 100-byte buffer. Only m_nPos bytes are sent.
        BufferOut outData = new BufferOut(100);
        outData.SetStringToByteBuffer(ssid, 32);
        outData.SetStringToByteBuffer(psw, 32);
        outData.SetbyteToByteBuffer((byte) 0);
        outData.SetbyteToByteBuffer((byte) 0);
        outData.SetByteArrayToByteBuffer(new byte[10]);
        CameraManager.SendCameraCMD(cameraId, 2004, 100, outData.m_pBuffer, outData.m_nPos, listener);
    }

    //设置屏幕翻转
    public static void setDeviceScreenOrentation(String cameraId, int upSideDown, int horizontal, ISettingListener listener) {
        // Payload of a zero short, two flag bytes and another zero short, 6 bytes in all. Each int
        // is cut to its low 8 bits by the byte cast, so 256 would go out as 0.
        BufferOut outdata = new BufferOut(100);
        outdata.SetShortToByteBuffer((short) 0);
        outdata.SetbyteToByteBuffer((byte) upSideDown);
        outdata.SetbyteToByteBuffer((byte) horizontal);
        outdata.SetShortToByteBuffer((short) 0);
        CameraManager.SendCameraCMD(cameraId, 2076, 100, outdata.m_pBuffer, outdata.m_nPos, listener);
    }
    //查询屏幕翻转情况
    public static void searchDeviceScreenOrentation(String cameraId, ISettingListener listener) {
        // A query carries only two zero shorts, 4 bytes.
        BufferOut out = new BufferOut(100);
        out.SetShortToByteBuffer((short) 0);
        out.SetShortToByteBuffer((short) 0);
        CameraManager.SendCameraCMD(cameraId, 2074, 100, out.m_pBuffer, out.m_nPos,listener);
    }

    //设置密码
    public static void setDevicePsw(String cameraId, String oldPsw, String newPsw, ISettingListener listener) {
        // Both passwords pass through enCrypt before packing. Each encrypted string is then
        // written with a width of 32, old password first.
        String outPutOldPw = enCrypt(oldPsw);
        String outPutNewPw = enCrypt(newPsw);
        BufferOut out = new BufferOut(100);
        out.SetStringToByteBuffer(outPutOldPw,32);
        out.SetStringToByteBuffer(outPutNewPw,32);
        CameraManager.SendCameraCMD(cameraId, 2014, 100, out.m_pBuffer, out.m_nPos, listener);
    }

    //设置视频DPI
    public static void setVideoDPI(String cameraId, short dpi, ISettingListener listener) {
        // The stream index and frame type are fixed at 0 and the frame rate at 15. Only dpi comes
        // from the caller, giving four shorts, 8 bytes.
        BufferOut out = new BufferOut(100);
        out.SetShortToByteBuffer((short) 0);//Stream
        out.SetShortToByteBuffer(dpi);//Vdpi
        out.SetShortToByteBuffer((short) 15);//FrameRate
        out.SetShortToByteBuffer((short) 0);//FrameType
        CameraManager.SendCameraCMD(cameraId,2008,100,out.m_pBuffer,out.m_nPos,listener);
    }

    //查询视频DPI
    public static void searchVideoDpi(String cameraId, ISettingListener listener) {
        // A capacity of 4 exactly fits the two zero shorts.
        BufferOut out = new BufferOut(4);
        out.SetShortToByteBuffer((short) 0);
        out.SetShortToByteBuffer((short) 0);
        CameraManager.SendCameraCMD(cameraId, 2006, 100, out.m_pBuffer, out.m_nPos, listener);
    }

    //设置录像模式
    public static void setRecordMode(String cameraId, int recordMode, ISettingListener listener) {
        // A zero short, then recordMode cut to one byte and a zero byte, 4 bytes.
        BufferOut out = new BufferOut(100);
        out.SetShortToByteBuffer((short) 0);//TimeSign
        out.SetbyteToByteBuffer((byte) recordMode);//recordMode
        out.SetbyteToByteBuffer((byte) 0);//Res0
        CameraManager.SendCameraCMD(cameraId, 2026, 100, out.m_pBuffer, out.m_nPos, listener);
    }

    //查询录像模式
    public static void searchRecodeMode(String cameraId, ISettingListener listener) {
        BufferOut out = new BufferOut(4);
        out.SetShortToByteBuffer((short) 0);
        out.SetShortToByteBuffer((short) 0);
        CameraManager.SendCameraCMD(cameraId, 2024, 100, out.m_pBuffer, out.m_nPos,listener);
    }

    //设置人体侦测灵敏度
    public static void setBodySensity(String cameraId, int threshold, ISettingListener listener) {
        // Same layout as setRecordMode, with threshold in the byte slot.
        BufferOut out = new BufferOut(100);
        out.SetShortToByteBuffer((short) 0);//TimeSign
        out.SetbyteToByteBuffer((byte) threshold);//threshold
        out.SetbyteToByteBuffer((byte) 0);//Res0
        CameraManager.SendCameraCMD(cameraId, 2034, 100, out.m_pBuffer, out.m_nPos, listener);
    }

    //查询人体侦测灵敏度
    public static void searchBodySensity(String cameraId, ISettingListener listener) {
        BufferOut out = new BufferOut(4);
        out.SetShortToByteBuffer((short) 0);
        out.SetShortToByteBuffer((short) 0);
        CameraManager.SendCameraCMD(cameraId, 2032, 100, out.m_pBuffer, out.m_nPos,listener);
    }

    //设置移动侦测值
    public static void setMoveInfo(String cameraId, int value, ISettingListener listener) {
        // Same zero-short, value-byte, zero-byte layout. Values outside -128..127 lose their high
        // bits.
        BufferOut out = new BufferOut(100);
        out.SetShortToByteBuffer((short) 0);//TimeSign
        out.SetbyteToByteBuffer((byte) value);//value
        out.SetbyteToByteBuffer((byte) 0);//Res0
        CameraManager.SendCameraCMD(cameraId, 2030, 100, out.m_pBuffer, out.m_nPos, listener);
    }

    //查询移动侦测
    public static void searchMoveInfo(String cameraId, ISettingListener listener) {
        BufferOut out = new BufferOut(4);
        out.SetShortToByteBuffer((short) 0);
        out.SetShortToByteBuffer((short) 0);
        CameraManager.SendCameraCMD(cameraId, 2028, 100, out.m_pBuffer, out.m_nPos,listener);
    }

    //格式化SD卡
    public static void setFormatSDcard(String cameraId, ISettingListener listener) {
        BufferOut out = new BufferOut(4);
        out.SetShortToByteBuffer((short) 0);
        out.SetShortToByteBuffer((short) 0);
        CameraManager.SendCameraCMD(cameraId, 2022, 100, out.m_pBuffer, out.m_nPos,listener);
    }

    //设置时间
    public static void setTime(String cameraId, ISettingListener listener){
        // The time is read for the fixed zone "Etc/GMT+0" rather than the phone's default zone.
        TimeZone tz = TimeZone.getTimeZone("Etc/GMT+0");
        Time m_time = new Time(tz.toString());
        m_time.setToNow();
        int[] Hltimes = new int[2];
        // android.text.format.Time keeps months 0-based, hence month+1. Milliseconds are passed as
        // 0.
        p2ptransdk.Time2HL(m_time.year, m_time.month+1, m_time.monthDay, m_time.hour, m_time.minute, m_time.second, 0, Hltimes);
        BufferOut out = new BufferOut(100);
        // Element 1 of the SDK's two-int result is written before element 0, the same order the
        // replay searches use for their start and stop times.
        out.SetIntToByteBuffer(Hltimes[1]);
        out.SetIntToByteBuffer(Hltimes[0]);
        CameraManager.SendCameraCMD(cameraId, 2020, 100, out.m_pBuffer, out.m_nPos, listener);
    }

    //设置时区
    public static void setTimeZone(String cameraId, ISettingListener listener){
        TimeZone tz = TimeZone.getDefault();
        // The raw offset is in milliseconds and excludes daylight saving. Dividing by 1000 and
        // then 60 gives minutes, for example 28800000 ms becomes 480.
        int offset = tz.getRawOffset()/1000/60;
        String timezone = tz.getID();
        BufferOut out = new BufferOut(300);
        out.SetIntToByteBuffer(offset);
        // The zone ID, for example a region/city name, is written with a width of 256 and followed
        // by 10 zero bytes. With a fixed width that is 4+256+10 = 270 bytes within the 300-byte
        // buffer.
        out.SetStringToByteBuffer(timezone,256);
        out.SetByteArrayToByteBuffer(new byte[10]);
        CameraManager.SendCameraCMD(cameraId, 2018, 100, out.m_pBuffer, out.m_nPos, listener);
    }

    //旋转屏幕

    public static void sendScreenOrientation(String cameraId, int orientation, int enable) {
        final int CORRECT_MODE_180 = 1;                 //180度矫正
        final int CORRECT_MODE_DESKTOP = 2;             //桌面矫正
        // Orientation 1 or 2 selects mode 1; any other value, for example 0 or 3, selects mode 2.
        int mode = (orientation == 1 || orientation == 2 ? CORRECT_MODE_180 : CORRECT_MODE_DESKTOP);
        // Two shorts, the enable byte and seven zero bytes, 12 bytes. This uses the SendCameraCMD
        // overload without a listener, so no reply is delivered here.
        BufferOut out = new BufferOut(100);
        out.SetShortToByteBuffer((short) mode);            //mode
        out.SetShortToByteBuffer((short) orientation);       //orientation
        out.SetbyteToByteBuffer((byte) enable);    //enable
        out.SetbyteToByteBuffer((byte) 0);                 //Res0
        out.SetbyteToByteBuffer((byte) 0);
        out.SetbyteToByteBuffer((byte) 0);
        out.SetbyteToByteBuffer((byte) 0);
        out.SetbyteToByteBuffer((byte) 0);
        out.SetbyteToByteBuffer((byte) 0);
        out.SetbyteToByteBuffer((byte) 0);
        CameraManager.SendCameraCMD(cameraId, 2048, 100, out.m_pBuffer, out.m_nPos);
    }

    //查询相机信息
    public static void searchDeviceInfo(String cameraId, ISettingListener listener) {
        BufferOut out = new BufferOut(4);
        out.SetShortToByteBuffer((short) 0);
        out.SetShortToByteBuffer((short) 0);
        CameraManager.SendCameraCMD(cameraId, 2000, 100, out.m_pBuffer, out.m_nPos, listener);
    }

    //查询Wifi名和密码
    public static void searchDeviceWifi(String cameraId, ISettingListener listener) {
        // The capacity is 64, but only the two zero shorts are written, so 4 bytes go out.
        BufferOut out = new BufferOut(64);
        out.SetShortToByteBuffer((short) 0);
        out.SetShortToByteBuffer((short) 0);
        CameraManager.SendCameraCMD(cameraId, 2042, 100, out.m_pBuffer, out.m_nPos, listener);
    }

    //查询时区
    public static void searchTimeZone(String cameraId, ISettingListener listener) {
        BufferOut out = new BufferOut(4);
        out.SetShortToByteBuffer((short) 0);
        out.SetShortToByteBuffer((short) 0);
        CameraManager.SendCameraCMD(cameraId, 2016, 100, out.m_pBuffer, out.m_nPos, listener);
    }


    //根据设备ID（CamID）、年月日查询回放视频列表
    public static void searchReplayData(String cameraId, int year, int mSmonth, int mDay) {

        // Each char is narrowed to its low byte into a 24-byte zero-filled field. The unused tail
        // stays 0. cameraId must be non-null and at most 24 characters, or the loop throws.
        byte[] CamID = new byte[24];
        for (int i = 0; i < cameraId.length(); i++) {
            CamID[i] = (byte) cameraId.charAt(i);
        }

        int starttime[] = new int[2];
        // The day's window runs from 00:00:00.000 to 23:59:59.999. The month is passed as given,
        // with no +1 as in setTime, so callers must supply it in the form Time2HL expects.
        p2ptransdk.Time2HL(year, mSmonth, mDay, 0, 0, 0, 0, starttime);

        int stoptime[] = new int[2];
        p2ptransdk.Time2HL(year, mSmonth, mDay, 23, 59, 59, 999, stoptime);

        // Layout: the 24-byte ID, a zero int, then start and stop, each as element 1 followed by
        // element 0. That is 24+4+16 = 44 bytes, and it is sent without a listener.
        BufferOut outData = new BufferOut(100);
        outData.SetByteArrayToByteBuffer(CamID);
        outData.SetIntToByteBuffer(0);
        outData.SetIntToByteBuffer(starttime[1]);
        outData.SetIntToByteBuffer(starttime[0]);
        outData.SetIntToByteBuffer(stoptime[1]);
        outData.SetIntToByteBuffer(stoptime[0]);
        CameraManager.SendCameraCMD(cameraId, 2002, 100, outData.m_pBuffer, outData.m_nPos);
    }

    //回放
    public static int replayPlay(String cameraId, int[] FileHandler, int startH, int startM, int startS, int stopH, int stopM, int stopS) {
        // The result code and any filling of FileHandler come from CameraManager.replayPlay.
        return CameraManager.replayPlay(cameraId, FileHandler, startH, startM, startS, stopH, stopM, stopS);
    }

    //停止回放
    public static int replayStop(String cameraId) {
        return CameraManager.replayStop(cameraId);
    }

    //暂停回放
    public static int replayPause(String cameraId) {
        return CameraManager.replayPause(cameraId);
    }

    //时间格式转换
    public static void hl2TimeArray(int h,int l,int[] Timearray){
        // The inverse of Time2HL: the SDK fills Timearray from the two ints, in the same h,l order
        // the packed searches use.
        p2ptransdk.HL2Time(h,l,Timearray);
    }

    //设置声音灵敏度
    public static void sendVoiceSensity(String cameraId, int voiceSensity,ISettingListener listener) {
        BufferOut out = new BufferOut(100);
        out.SetShortToByteBuffer((short) 0);
        out.SetbyteToByteBuffer((byte) voiceSensity);
        out.SetbyteToByteBuffer((byte) 0);
        CameraManager.SendCameraCMD(cameraId, 2080, 100, out.m_pBuffer, out.m_nPos,listener);
    }

    //查询声音灵敏度
    public static void sendSearchVoiceSensibly(String cameraId,ISettingListener listener) {
        BufferOut out = new BufferOut(4);
        out.SetShortToByteBuffer((short) 0);
        out.SetShortToByteBuffer((short) 0);
        CameraManager.SendCameraCMD(cameraId, 2082, 100, out.m_pBuffer, out.m_nPos,listener);
    }

    //设置PIR触发日程
    public static void sendSetMotionSchedule(String cameraId,ISettingListener listener) {
        // The capacity of 16*3 is sized for three 16-byte schedules. Each schedule's raw data from
        // the MyMotionSchedule singleton is appended in order 1, 2, 3.
        BufferOut outData = new BufferOut(16*3);
        outData.SetByteArrayToByteBuffer(MyMotionSchedule.Instant().getSingleSchedule1().getmData());

        outData.SetByteArrayToByteBuffer(MyMotionSchedule.Instant().getSingleSchedule2().getmData());

        outData.SetByteArrayToByteBuffer(MyMotionSchedule.Instant().getSingleSchedule3().getmData());

        CameraManager.SendCameraCMD(cameraId, 2167, 100, outData.m_pBuffer, outData.m_nPos, listener);
    }

    //查询PIR触发日程
    public static void sendSearchMotionSchedule(String cameraId,ISettingListener<MyMotionSchedule> listener) {
        BufferOut outData = new BufferOut(4);
        outData.SetShortToByteBuffer((short) 0);
        outData.SetShortToByteBuffer((short) 0);
        CameraManager.SendCameraCMD(cameraId, 2169, 100, outData.m_pBuffer, outData.m_nPos,listener);
    }

    //唤醒门铃
    public static void weakUpBell(String cameraId) {
        CameraManager.weakUpBell(cameraId);
    }

    //查询设备升级
    public static void searchDeviceUpgrade(String cameraId,ISettingListener listener) {
        BufferOut out = new BufferOut(4);
        out.SetShortToByteBuffer((short) 0);
        out.SetShortToByteBuffer((short) 0);
        CameraManager.SendCameraCMD(cameraId, 2060, 100, out.m_pBuffer, out.m_nPos,listener);
    }

    //发送设备升级请求
    public static void requestDeviceUpgrade(String cameraId,ISettingListener listener) {
        BufferOut out = new BufferOut(4);
        out.SetShortToByteBuffer((short) 0);
        out.SetShortToByteBuffer((short) 0);
        CameraManager.SendCameraCMD(cameraId, 2062, 100, out.m_pBuffer, out.m_nPos,listener);
    }

    //重启设备
    public static void restartDevice(String cameraId,ISettingListener listener) {
        BufferOut out = new BufferOut(2);
        // The timer fires at once and then every 200 ms. count starts at 1 and sends while below
        // 5, so command 2152 goes out four times, at about 0, 200, 400 and 600 ms. Later ticks do
        // nothing. Nothing is ever written to the 2-byte buffer.
        Timer t = new Timer();
        t.schedule(new TimerTask() {
            int count = 1;
            @Override
            public void run() {
                if(count<5){
                    CameraManager.SendCameraCMD(cameraId, 2152, 100, out.m_pBuffer,out.m_nPos,listener);
                    count++;
                }

            }
        },0, 200);

    }

    //重置设备
    public static void resetDevice(String camID,ISettingListener listener){
        // Same scheme as restartDevice, with command 2154: four sends 200 ms apart from an
        // unwritten 2-byte buffer.
        BufferOut out = new BufferOut(2);
        Timer t = new Timer();
        t.schedule(new TimerTask() {
            int count = 1;
            @Override
            public void run() {
                if(count<5){
                    CameraManager.SendCameraCMD(camID, 2154, 100, out.m_pBuffer, out.m_nPos, listener);
                    count++;
                }
            }
        },0, 200);
    }

    //查询移动侦测区域
    public static void getMoveDetectionArea(String cameraId,ISettingListener listener) {
        BufferOut out = new BufferOut(4);
        // Four fixed bytes, 1 to 4, make up this query's payload instead of the usual zero shorts.
        out.SetbyteToByteBuffer((byte) 1);
        out.SetbyteToByteBuffer((byte) 2);
        out.SetbyteToByteBuffer((byte) 3);
        out.SetbyteToByteBuffer((byte) 4);
        CameraManager.SendCameraCMD(cameraId, 2165, 100, out.m_pBuffer, out.m_nPos,listener);
    }


    //设置移动侦测区域
    public static void setMoveInfoDetectionArea(String cameraId,MoveDetectionAreaBean moveArea,ISettingListener listener) {
        // The capacity is exactly the 4 header bytes plus one byte per area, and every area byte
        // is appended in array order. moveArea and its areas must be non-null.
        BufferOut out = new BufferOut(4+moveArea.getAreas().length);
        out.SetbyteToByteBuffer(moveArea.getEnable());
        out.SetbyteToByteBuffer(moveArea.getRow());
        out.SetbyteToByteBuffer(moveArea.getColumn());
        out.SetbyteToByteBuffer(moveArea.getLevel());
        for (byte b : moveArea.getAreas()) {
            out.SetbyteToByteBuffer(b);
        }
        CameraManager.SendCameraCMD(cameraId, 2163, 100, out.m_pBuffer, out.m_nPos,listener);
    }

    public static int getCameraCount() {//获取设备数量
        return CameraManager.GetCameraCount();
    }

    /**
     * Lookup by position. The String overload below looks up by camera ID.
     */
    public static CameraItem getCamera(int position) {//获取指定设备
        return CameraManager.GetCamera(position);
    }

    public static CameraItem getCamera(String camID) {//获取指定设备
        return CameraManager.GetCamera(camID);
    }

    public static void setUpdateVolume(String cameraId, UpdateVolume m_fileVer) {
        CameraManager.setUpdateVolume(cameraId, m_fileVer);
    }

    //扫描设备
    public static void scanDevice() {
        // A single scan run on the caller's thread, unlike the five timed scans that searchDevice
        // runs in the background.
        p2ptransdk.P2PClientScan(0);
    }

    //设置防盗工作模式
    public static void sendSetWorkMode(String cameraId, int workMode, ISettingListener listener) {
        // A zero short, the work mode cut to one byte and a zero byte, 4 bytes out of a 64-byte
        // buffer.
        BufferOut out = new BufferOut(64);
        out.SetShortToByteBuffer((short) 0);
        out.SetbyteToByteBuffer((byte) workMode);
        out.SetbyteToByteBuffer((byte) 0);
        CameraManager.SendCameraCMD(cameraId, 2102, 100, out.m_pBuffer, out.m_nPos, listener);
    }

    //查询防盗工作模式
    public static void sendSearchWorkMode(String cameraId,ISettingListener listener) {
        BufferOut out = new BufferOut(4);
        out.SetShortToByteBuffer((short) 0);
        out.SetShortToByteBuffer((short) 0);
        CameraManager.SendCameraCMD(cameraId, 2104, 100, out.m_pBuffer, out.m_nPos,listener);
    }

    //获取设备能力信息
    public static byte[] getFunctions(CameraItem camera) {
        // A null camera gives null instead of throwing, so callers must null-check the result
        // either way.
        if(camera==null){
            return null;
        }else{
            return camera.getFunctions();
        }

    }

    //恢复码流
    public static void sendRestoreStream(String cameraId, int Stream, int Vdpi, int FrameRate) {
        // A zero short plus the three values as shorts, 8 bytes. It is sent without a listener, so
        // no reply is delivered here.
        BufferOut out = new BufferOut(16);
        out.SetShortToByteBuffer((short) 0);//TimeSign
        out.SetShortToByteBuffer((short) Stream);//Stream
        out.SetShortToByteBuffer((short) Vdpi);//Vdpi
        out.SetShortToByteBuffer((short) FrameRate);//FrameRate
        CameraManager.SendCameraCMD(cameraId, 2096, 100, out.m_pBuffer, out.m_nPos);
    }

    //查询状态灯指示
    public static void sendSearchStatusIndicator(String cameraId,ISettingListener listener) {
        BufferOut out = new BufferOut(4);
        out.SetShortToByteBuffer((short) 0);
        out.SetShortToByteBuffer((short) 0);
        CameraManager.SendCameraCMD(cameraId, 2100, 100, out.m_pBuffer, out.m_nPos,listener);
    }


    //设置状态灯指示
    public static void sendSetStatusIndicator(String cameraId,int statusIndicator,ISettingListener listener) {
        // Same zero-short, value-byte, zero-byte layout as the other single-value setters.
        BufferOut out = new BufferOut(100);
        out.SetShortToByteBuffer((short) 0);
        out.SetbyteToByteBuffer((byte) statusIndicator);
        out.SetbyteToByteBuffer((byte) 0);
        CameraManager.SendCameraCMD(cameraId, 2098, 100, out.m_pBuffer, out.m_nPos,listener);
    }

    //停止门铃
    public static void stopDoorBell(String cameraID) {
        CameraManager.stopCamera(cameraID);
    }

    //重连相机
    public static void reconnectCamera(String cameraID) {
        CameraManager.Reconnect(cameraID);
    }

    //查询灯光效果
    public static void sendSearchLedColor(String cameraID,ISettingListener listener) {
        BufferOut out = new BufferOut(4);
        out.SetShortToByteBuffer((short) 0);
        out.SetShortToByteBuffer((short) 0);
        CameraManager.SendCameraCMD(cameraID, 2068, 100, out.m_pBuffer, out.m_nPos,listener);
    }

    //发送灯光效果
    public static void sendSetLedColor(int led, String cameraID, ISettingListener listener) {
        // The led value takes the byte slot after a zero short. Note that led comes before
        // cameraID in this signature.
        BufferOut out = new BufferOut(100);
        out.SetShortToByteBuffer((short) 0);
        out.SetbyteToByteBuffer((byte) led);
        out.SetbyteToByteBuffer((byte) 0);
        CameraManager.SendCameraCMD(cameraID, 2066, 100, out.m_pBuffer, out.m_nPos,listener);
    }

    public static void reLoginAfterResetPwd(String camID) {
        // Looks the camera up through getCamera and only asks it to log in again if it exists.
        // Unknown IDs are ignored.
        CameraItem camera= CameraManager.getCamera(camID);
        if(camera!=null){
            camera.reLoginAfterResetPwd();
        }
    }

    public static void saveFishEyeLastFrame(String imgPath, String camID, String extensionName) {
        // Unlike saveImg there is no null check. Slot 0 must hold a drawer whose view is an
        // OpenGLDrawerWA, or the cast or call throws.
        OpenGLDrawerWA glDrawer=(OpenGLDrawerWA) ImageDrawerManager.Instant().m_ImageDrawer[0].GetView();
        glDrawer.saveFishEyeLastFrame(imgPath,camID,extensionName);
    }
    public static void saveLastFrame(String imgPath, String camID, String extensionName) {
        // Slot 0's view must be an OpenGLDrawer for this cast to succeed.
        OpenGLDrawer glDrawer=(OpenGLDrawer) ImageDrawerManager.Instant().m_ImageDrawer[0].GetView();
        glDrawer.saveLastFrame(imgPath,camID,extensionName);
    }

    public static void saveDeviceImg(String camID) {

    }

    public static void setRecordStorageMode(int recordMode, String cameraId, ISettingListener listener) {
        // A zero short, the mode byte and a zero byte, 4 bytes inside a 16-byte buffer.
        BufferOut out = new BufferOut(16);
        out.SetShortToByteBuffer((short) 0);
        out.SetbyteToByteBuffer((byte) recordMode);
        out.SetbyteToByteBuffer((byte) 0);
        CameraManager.SendCameraCMD(cameraId, 2136, 100, out.m_pBuffer, out.m_nPos, listener);

    }

    public static void searchRecordStorageMode(String cameraId, ISettingListener listener) {
        // Nothing is written, so the send carries whatever m_nPos a fresh 2-byte buffer holds.
        BufferOut out = new BufferOut(2);
        CameraManager.SendCameraCMD(cameraId, 2138, 100, out.m_pBuffer, out.m_nPos,listener);

    }

    //查询历史视频
    public static void searchHistoryVideoDayFromDate(String cameraId, int year, int month, int date, ISettingListener listener) {
        // Builds the same 44-byte layout as searchReplayData (24-byte ID, zero int, day start and
        // end) but sends command 2116 with a listener. The same 24-character limit on cameraId
        // applies.
        byte[] CamID = new byte[24];
        for (int i = 0; i < cameraId.length(); i++) {
            CamID[i] = (byte) cameraId.charAt(i);
        }

        int starttime[] = new int[2];
        p2ptransdk.Time2HL(year, month, date, 0, 0, 0, 0, starttime);

        int stoptime[] = new int[2];
        p2ptransdk.Time2HL(year, month, date, 23, 59, 59, 999,stoptime);

        BufferOut outData = new BufferOut(100);
        outData.SetByteArrayToByteBuffer(CamID);
        outData.SetIntToByteBuffer(0);
        outData.SetIntToByteBuffer(starttime[1]);
        outData.SetIntToByteBuffer(starttime[0]);
        outData.SetIntToByteBuffer(stoptime[1]);
        outData.SetIntToByteBuffer(stoptime[0]);
        CameraManager.SendCameraCMD(cameraId, 2116, 100, outData.m_pBuffer, outData.m_nPos, listener);
    }

    public static int[] getReplayHandler(int resortHour,int resortMin,int resortSecond){
        // The time of day is turned into seconds since midnight, for example 1:02:03 gives
        // 3600+120+3 = 3723. The date is not compared.
        int resortSum = resortHour*60*60+resortMin*60+resortSecond;
        // Reads whatever search result the ReplayFileList singleton currently holds. The result
        // therefore depends on the last list stored there.
        SearchResult sr = ReplayFileList.Instant().GetSearchResult();
        if(sr.fileItem.size()>0){
            for(int i = 0;i<sr.fileItem.size();i++){
                FileItem fitem = sr.fileItem.get(i);
                int fStartSum = fitem.fileBeginTime.hour*60*60+fitem.fileBeginTime.minute*60+fitem.fileBeginTime.second;
                int fEndSum = fitem.fileEndTime.hour*60*60+fitem.fileEndTime.minute*60+fitem.fileEndTime.second;
                // Both ends are inclusive. The first file whose range contains the time wins, so
                // with overlapping files the earlier list entry is returned.
                if(resortSum>=fStartSum&&resortSum<=fEndSum){
                   return fitem.fileHandler;
                }
            }
        }
        // When nothing matches or the list is empty, a fresh all-zero 4-int array is returned
        // instead of null.
        return new int[4];
    }

    public static void sendSetPlayAlarmVoice(String cameraId,ISettingListener listener) {
        BufferOut outData = new BufferOut(4);
        // The payload is a single zero int, filling the 4-byte buffer exactly.
        outData.SetIntToByteBuffer(0);
        Log.i("itlsoer.info","发送了2160");
        CameraManager.SendCameraCMD(cameraId, 2160, 100, outData.m_pBuffer, outData.m_nPos,listener);
    }

    //获取音乐设置情况
    public static void getToneSettings(String cameraId,ISettingListener listener) {
        // A zero-capacity buffer: no payload bytes are written before sending.
        BufferOut outData = new BufferOut(0);
        CameraManager.SendCameraCMD(cameraId, 2126, 100, outData.m_pBuffer, outData.m_nPos, listener);
    }

    //设置音乐
    public static void setToneSettings(String cameraId, int music, ISettingListener listener) {
        BufferOut outData = new BufferOut(8);
        // The music value goes out as a full int, 4 of the 8 bytes of capacity.
        outData.SetIntToByteBuffer(music);
        CameraManager.SendCameraCMD(cameraId, 2124, 100, outData.m_pBuffer, outData.m_nPos, listener);
    }

    //设置声光报警
    public static void setVoiceLightAlarm(String camID, int mode,ISettingListener listener) {
        // A zero short, the mode cut to one byte and a zero byte.
        BufferOut outData = new BufferOut(100);
        outData.SetShortToByteBuffer((short) 0);
        outData.SetbyteToByteBuffer((byte) mode);
        outData.SetbyteToByteBuffer((byte) 0);

        CameraManager.SendCameraCMD(camID, 2175, 100, outData.m_pBuffer, outData.m_nPos,listener);
    }

    //获取声光报警
    public static void getVoiceLightAlarm(String cameraId,ISettingListener listener) {
        BufferOut out = new BufferOut(4);
        out.SetShortToByteBuffer((short) 0);
        out.SetShortToByteBuffer((short) 0);
        CameraManager.SendCameraCMD(cameraId, 2177, 100, out.m_pBuffer, out.m_nPos, listener);
    }

    //设置PIR间隔时间
    public static void setPirGap(String cameraId,int gap,ISettingListener listener) {
        BufferOut out = new BufferOut(100);
        // The gap is sent as a whole int rather than the byte used by most setters.
        out.SetIntToByteBuffer(gap);
        CameraManager.SendCameraCMD(cameraId, 2179, 100, out.m_pBuffer, out.m_nPos, listener);
    }

    //获取PIR间隔时间
    public static void getPirGap(String cameraId, ISettingListener listener) {
        BufferOut out = new BufferOut(4);
        out.SetShortToByteBuffer((short) 0);
        out.SetShortToByteBuffer((short) 0);
        CameraManager.SendCameraCMD(cameraId, 2181, 100, out.m_pBuffer, out.m_nPos, listener);
    }

    //透传通用命令
    public static void passThrough(String cameraId, BufferOut out, ISettingListener listener) {
        // The caller owns the payload. Its buffer and current m_nPos are sent unchanged under
        // command 2183.
        CameraManager.SendCameraCMD(cameraId, 2183, 100, out.m_pBuffer, out.m_nPos, listener);
    }

    //设置灯光模式
    public static void setLightModeSetting(String cameraId,int mode,ISettingListener listener) {
        BufferOut out = new BufferOut(100);
        // The mode is sent as a whole int.
        out.SetIntToByteBuffer(mode);
        CameraManager.SendCameraCMD(cameraId, 2185, 100, out.m_pBuffer, out.m_nPos, listener);
    }

    //获取灯光模式
    public static void getLightModeSetting(String cameraId, ISettingListener listener) {
        BufferOut out = new BufferOut(4);
        out.SetShortToByteBuffer((short) 0);
        out.SetShortToByteBuffer((short) 0);
        CameraManager.SendCameraCMD(cameraId, 2187, 100, out.m_pBuffer, out.m_nPos, listener);
    }

    //设置打开或关闭sd卡存储
    public static void setOpenStorageState(String cameraId,int state,ISettingListener listener){
        BufferOut outData = new BufferOut(16);
        outData.SetShortToByteBuffer((short) 0);//TimeSign
        // state is narrowed to a byte and then widened to a short. Values -128..127 pass through,
        // but 200, for example, becomes -56.
        outData.SetShortToByteBuffer((byte) state);
        // Four zero bytes follow, so 8 bytes are sent from the 16-byte buffer.
        outData.SetByteArrayToByteBuffer(new byte[4]);
        CameraManager.SendCameraCMD(cameraId, 2112,100, outData.m_pBuffer, outData.m_nPos, listener);
    }
    //获取sd卡存储打开关闭状态
    public static void getOpenStorageState(String cameraId, ISettingListener listener) {
        // As in searchRecordStorageMode, nothing is written to the buffer before sending.
        BufferOut out = new BufferOut(2);
        CameraManager.SendCameraCMD(cameraId, 2114, 100, out.m_pBuffer, out.m_nPos,listener);
    }

    //设置Pir灯延迟
    public static void setPirLedTimeOut(String cameraId,int timeout,ISettingListener listener){
        BufferOut out = new BufferOut(100);
        // The timeout is sent as a whole int, 4 bytes.
        out.SetIntToByteBuffer(timeout);
        CameraManager.SendCameraCMD(cameraId, 2189, 100, out.m_pBuffer, out.m_nPos, listener);
    }
    //获取Pir灯延迟
    public static void getPirLedTimeOut(String cameraId, ISettingListener listener) {
        BufferOut out = new BufferOut(4);
        out.SetShortToByteBuffer((short) 0);
        out.SetShortToByteBuffer((short) 0);
        CameraManager.SendCameraCMD(cameraId, 2191, 100, out.m_pBuffer, out.m_nPos, listener);
    }

}
