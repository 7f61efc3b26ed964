/*
 * Pairs a device settings view with its presenter: the presenter queries each setting by device
 * id, sets or reads the tone, and deletes the device with account credentials, and the view
 * receives the delete's errinfo code.
 */
package com.solvitec.dobynew.main.mainHome.devSet;

import com.solvitec.dobynew.base.BaseView;

public class DevSetContract {

    public interface View extends BaseView<Presenter>{

        public void deleteDeviceSuccess(int errinfo);

    }

    public interface Presenter {

        void searchDeviceWifi(String deviceId);

        void searchMoveInfo(String deviceId);

        void searchBodySensity(String deviceId);

        void searchRecodeMode(String deviceId);

        void searchTimeZone(String deviceId);

        void searchDeviceInfo(String deviceId);

        void deleteDev(String userId, String userPsw, String deviceId, String token);

        void setTone(String deviceId, int tone);

        void getTone(String deviceId);
    }
}
