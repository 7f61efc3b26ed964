package com.solvitec.dobynew.main.mainHome.devSet.videoUpturn;

import com.solvitec.dobynew.base.BaseView;

public class VideoUpturnContract {

    /**
     * Device operations for the orientation screen; each one forwards to DeviceUtils with its own
     * callback.
     */
    public interface Presenter {

        /**
         * 查询当前分辨率
         * @param deviceID
         */
        void searchVideoDpi(String deviceID);

        /**
         * 查询设备的信息
         * @param deviceID
         */
        void searchDeviceInfo(String deviceID);

        /**
         * 设置屏幕的显示方向
         * @param mDeviceID
         * @param arg1
         * @param arg2
         */
        void setScreenOrentation(String mDeviceID, int arg1, int arg2);

        /**
         * 查询屏幕显示的方向
         * @param mDeviceID
         */
        void searchScreenOrentation(String mDeviceID);

        /***
         * 设置DPI
         * @param deviceId
         * @param s
         */
        void setVideoDPI(String deviceId, Short s);



    }

    /**
     * Only the setPresenter method from BaseView is used.
     */
    public interface View extends BaseView<Presenter> {
    }

}
