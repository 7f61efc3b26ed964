/*
 * Declares the view and presenter pair for the shared-device settings screen: the presenter runs
 * queries for each setting and deletes the share with account credentials, and the view receives
 * the delete's errinfo code.
 */
package com.solvitec.dobynew.main.mainHome.devSet.ShareDevSet;

import com.solvitec.dobynew.base.BaseView;

public class ShareDevSetContract {

    public interface View extends BaseView<Presenter>{

        public void deleteShareDeviceSuccess(int errinfo);

    }

    public interface Presenter {

        void searchDeviceWifi(String deviceId);

        void searchMoveInfo(String deviceId);

        void searchBodySensity(String deviceId);

        void searchRecodeMode(String deviceId);

        void searchTimeZone(String deviceId);

        void searchDeviceInfo(String deviceId);

        void deleteShareDev(String userId, String userPsw, String did, String access);
    }
}
