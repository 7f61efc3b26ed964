/*
 * Passes the screen's settings requests to DeviceUtils, each with its own ISettingListener, and
 * mostly just logs the replies. Every onFailure is empty, so failures are ignored.
 * searchScreenOrentation checks the camera's capability bytes before sending the flip query, and
 * keeps the reported flip in the static mFlip. No result is passed back to the view; the activity
 * reads orientation separately from MyScreenOrientation.
 */
package com.solvitec.dobynew.main.mainHome.devSet.videoUpturn;

import android.content.Context;

import com.example.mirelia.network.ByteUtils;
import com.example.mirelia.network.CameraItem;
import com.example.mirelia.network.DeviceUtils;
import com.example.mirelia.network.entity.ISettingListener;
import com.example.mirelia.network.entity.MyScreenOrientation;
import com.example.mirelia.network.entity.MyVideoDPI;
import com.superlog.SLog;

import java.util.Arrays;

public class VideoUpturnPresenter implements VideoUpturnContract.Presenter {

    private Context mContext;
    private VideoUpturnContract.View mView;
    /**
     * Static copy of the last flip value reported by the device; only the searchScreenOrentation
     * callback writes it.
     */
    public static int mFlip;

    public VideoUpturnPresenter(Context mContext, VideoUpturnContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
    }


    @Override
    public void searchVideoDpi(String deviceID) {
        DeviceUtils.searchVideoDpi(deviceID, new ISettingListener(){
            @Override
            public void onFailure(String value) {

            }

            @Override
            public void onSuccess(int fuction, Object param) {
                // Only function code 2007 is handled: its param is cast to MyVideoDPI and the
                // resolution is logged. Other codes are ignored.
                switch (fuction) {
                    case 2007:
                        MyVideoDPI myVideoDPI = (MyVideoDPI) param;
                        SLog.e("myVideoDPI-------------->"+myVideoDPI.getResult().resolution);
                        break;
                }
            }

        });
    }

    @Override
    public void searchDeviceInfo(String deviceID) {
        DeviceUtils.searchDeviceInfo(deviceID, new ISettingListener() {
            @Override
            public void onFailure(String value) {

            }

            @Override
            public void onSuccess(int fuction, Object param) {

            }
        });
    }

    @Override
    public void setScreenOrentation(String deviceID, int flip, int mirror) {
        // Sends flip and mirror exactly as given; the activity passes either 0,0 or 1,1, and
        // success is only logged.
        DeviceUtils.setDeviceScreenOrentation(deviceID, flip, mirror, new ISettingListener() {
            @Override
            public void onSuccess(int fuction, Object param) {
                SLog.e("设置屏幕方向成功："+param);

            }

            @Override
            public void onFailure(String value) {

            }
        });

    }

    @Override
    public void searchScreenOrentation(String deviceID) {
        /**
         * 支持画面翻转，判断是否能画面翻转走查询信息，
         */
        CameraItem cameraItem = DeviceUtils.getCamera(deviceID);
        // Expands the camera's function bytes with ByteUtils.getFunctionBytes. If the result is
        // null, the query is skipped entirely, after the logging line.
        byte[] functionBytes = ByteUtils.getFunctionBytes(DeviceUtils.getFunctions(cameraItem));
        SLog.e("能力级------"+ Arrays.toString(functionBytes));
        if (functionBytes != null) {
            if (functionBytes.equals("")){
                return;
            } else {
                // A zero at index 13 ends the method after logging; any other value sends the flip
                // query.
                if (functionBytes[13] == 0) {
                    SLog.e("没有翻转能力");
                } else {
                    SLog.e("搜索画面翻转------------"+deviceID);
                    DeviceUtils.searchDeviceScreenOrentation(deviceID, new ISettingListener() {
                        @Override
                        public void onSuccess(int fuction, Object param) {
                            // Only callbacks with code 2075 are read. Their param is cast to
                            // MyScreenOrientation, and its flip value is kept in mFlip.
                            if (fuction == 2075) {
                                SLog.e("成功回调------------"+deviceID);
                                MyScreenOrientation screenOrientation = (MyScreenOrientation) param;
                                mFlip = screenOrientation.getResult().flip;
                                SLog.e("设备屏幕方向 flip："+screenOrientation.getResult().flip +" mirror:"+ screenOrientation.getResult().mirror);

                            }
                        }

                        @Override
                        public void onFailure(String value) {

                        }
                    });

                }
            }
        }
    }

    @Override
    public void setVideoDPI(String deviceId, Short dpiData) {
        // Passes the Short value to DeviceUtils unchanged; success is only logged.
        DeviceUtils.setVideoDPI(deviceId, dpiData, new ISettingListener(){
            @Override
            public void onFailure(String value) {

            }
            @Override
            public void onSuccess(int fuction, Object param) {
                SLog.e("sssssssss ");
            }
        });
    }
}
