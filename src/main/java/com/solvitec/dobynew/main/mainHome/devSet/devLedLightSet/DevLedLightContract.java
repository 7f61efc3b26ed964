/*
 * Pairs the LED light-out presenter calls, which read or write a time per device ID, with the view
 * callbacks that report get or set success or failure and show the current time.
 */
package com.solvitec.dobynew.main.mainHome.devSet.devLedLightSet;

import com.solvitec.dobynew.base.BaseView;

public class DevLedLightContract {
    public interface Presenter{
        void getLedOutTime(String devId);
        void setLedOutTime(String devId,int number);
    }

    public interface View extends BaseView<DevLedLightContract.Presenter> {
        void showSuccessToast();

        void showSetSuccess();

        void showSetFail();

        void showGetSuccess(Integer response);

        void showGetFail();

        void showCurrentTime(Integer number);
    }
}
