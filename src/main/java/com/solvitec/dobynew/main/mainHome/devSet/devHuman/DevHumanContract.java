/*
 * Pairs the motion-settings screen with its presenter. The presenter takes a device id and issues
 * the reads and writes for alarm interval, alarm mode, sensitivity, device info and recording
 * mode, and the view receives alarm mode, interval and success results.
 */
package com.solvitec.dobynew.main.mainHome.devSet.devHuman;

import com.solvitec.dobynew.base.BaseView;

public class DevHumanContract {
    public interface View extends BaseView<Presenter> {
        void showAlarmMode(Integer alarmMode);

        void showAlarmGap(Integer alarmGap);

        void showSuccessToast();
    }

    public interface Presenter {
        void setPirGap(String deviceId, int gap);

        void getPirGap(String deviceId);

        void setVoiceLightAlarm(String deviceId, int options);

        void getVoiceLightAlarm(String deviceId);

        void searchDeviceInfo(String mDeviceId);

        void setBodySensity(String deviceId, int sensity);

        void searchBodySensity(String deviceId);

        void searchRecodeMode(String mDeviceId);
    }
}
