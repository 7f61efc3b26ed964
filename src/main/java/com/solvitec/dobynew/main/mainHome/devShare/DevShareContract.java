/*
 * Pairs the share screen with its presenter: msShareDevice answers through showShareSuccess, and
 * unShareDevice answers through showShareLift.
 */
package com.solvitec.dobynew.main.mainHome.devShare;

import com.solvitec.dobynew.base.BaseView;

public class DevShareContract {

    public interface View extends BaseView<Presenter> {
        void showShareSuccess();
        void showShareLift();
    }

    public interface Presenter {

        void msShareDevice(String mUserId, String mUserPwd, String mDeviceId, String mShareName, String mRemarks, String mUserToken, String APPID);

        void unShareDevice(String mUserId, String mUserPwd, String mDeviceId, String userId, String mUserToken);
    }
}
