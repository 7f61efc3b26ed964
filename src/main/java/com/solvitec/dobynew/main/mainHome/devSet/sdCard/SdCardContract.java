/*
 * Declares the view and presenter calls that the SD card screen and its presenter use on each
 * other.
 */
package com.solvitec.dobynew.main.mainHome.devSet.sdCard;

import com.solvitec.dobynew.base.BaseView;

public class SdCardContract {

    public interface View extends BaseView<Presenter> {

        void onFinish();
        void showFormatSuccess(String msg);
        void showFormatFailure(String msg);
    }

    public interface Presenter {
        void searchDeviceInfo(String deviceId);
        void setFormatSDcard(String deviceId);
    }
}
