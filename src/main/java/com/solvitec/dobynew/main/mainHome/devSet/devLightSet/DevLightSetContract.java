/*
 * Pairs the light-mode presenter calls, which set or read a mode for a device ID, with the view
 * callbacks for a saved mode and a read mode.
 */
package com.solvitec.dobynew.main.mainHome.devSet.devLightSet;

import com.solvitec.dobynew.base.BaseView;

public class DevLightSetContract {
    public interface Presenter{
        void setLightState(String devId,int mode);
        void getLightState(String devId);
    }

    public interface View extends BaseView<DevLightSetContract.Presenter>{
        void showSuccessToast();
        void showLight(Integer light_mode);
    }
}
