/*
 * Static helpers that tie playback to one device identifier. createVideoView has
 * ImageDrawerManager create its drawers and puts the first one into the given layout. The live and
 * remote playback calls pass the identifier to CameraManager with zero for the other arguments.
 * Only drawer slot 0 is used, so one video view is shown at a time; destoryVideoView stops it and
 * deletes all drawers.
 */
package com.example.mirelia.network;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;

/**
 * 视频播放业务
 *
 */

public class VideoPlayUtils {


    /**
     * 创建播放视图
     *
     * @param uuid     设备的UUID
     * @param view     显示视频画面的View
     * @param hasAudio 是否开启音频
     */
    public static ImageDrawerManager.IImageDrawer createVideoView(String uuid, LinearLayout
            view, boolean hasAudio, Context mContext) {
        // Null or empty identifiers are rejected before any drawer is created.
        if (TextUtils.isEmpty(uuid)) {
            return null;
        }

        ImageDrawerManager.Instant().AddCameraID(0, uuid);
        ImageDrawerManager.Instant().CreateAllDrawer(mContext);

        // Reads slot 0 directly, relying on CreateAllDrawer having filled it.
        ImageDrawerManager.IImageDrawer drawer = ImageDrawerManager.Instant().m_ImageDrawer[0];
        drawer.GetView().requestFocus();
        drawer.Start(false, hasAudio);
        drawer.setUuid(uuid);

        // Replaces any views already in the layout.
        view.removeAllViews();
        view.addView(drawer.GetView());
        return drawer;
    }


    /**
     * 开始预览
     *
     * @param uuid 设备UUID
     */
    public static void startPlayLive(String uuid) {
        // Only null is checked here, so an empty string is passed on, unlike createVideoView.
        if (null != uuid) {
            CameraManager.StartLive(uuid, 0, 0, 0);
            // After starting, the identifier's offset is reset to 0.
            CameraManager.setnOffset(uuid, 0);
        }
    }

    /**
     * 停止预览
     *
     * @param uuid 设备UUID
     */
    public static void stopPlayLive(String uuid) {
        if (null != uuid) {
            CameraManager.StopLive(uuid, 0, 0);
        }
    }

    /**
     * 销毁播放视图
     *
     * @param uuid 设备的UUID
     */
    public static void destoryVideoView(String uuid) {
        if (TextUtils.isEmpty(uuid)) {
            return;
        }

        ImageDrawerManager.IImageDrawer drawer = ImageDrawerManager.Instant().m_ImageDrawer[0];
        // The drawer is stopped before all drawers are deleted.
        if (null != drawer) {
            drawer.Stop();
            drawer.setUuid(uuid);
        }

        ImageDrawerManager.Instant().DeleteAllDrawer();
    }


    /**
     * 开始远程回放
     *
     * @param uuid 设备UUID
     */
    public static void startPlayback(String uuid) {
        if (null != uuid) {
            CameraManager.StartPlayback(uuid, 0, 0, 0);
        }
    }

    /**
     * 停止远程回放
     *
     * @param uuid 设备UUID
     */
    public static void stopPlayback(String uuid) {
        if (null != uuid) {
            CameraManager.StopPlayback(uuid, 0, 0);
        }
    }

    /**
     * 开始回放
     */
    public static int startHistoryVideo(String data, int[] pos, int nOfType, int nType, int nStartTime, int nEndTime, int nProgress, int nStatus
    ) {
        // Returns CameraManager's result unchanged.
        int nRet = CameraManager.replayPlay(data, pos, nOfType, nType, nStartTime, nEndTime, nProgress, nStatus
        );
        return nRet;
    }

    /**
     * 停止回放
     */
    public static int stopHistoryVideo(String data) {
        int nRet = CameraManager.replayStop(data);
        return nRet;

    }


    /**
     * 暂停播放
     */
    public static int pauseHistoryVideo(String data) {
        int nRet = CameraManager.replayPause(data);
        return nRet;

    }

}
