package com.solvitec.dobynew.main.addDevice.soundWaveAdd;

import com.solvitec.dobynew.base.BaseView;

public class SoundWaveAddContract {
    /**
     * Callbacks the presenter uses to report the end of the add flow to the screen.
     */
    public interface View extends BaseView<Presenter> {
        void onFinish();

        void onAddSuccess();
    }

    /**
     * Order of use: beforeInitView, then startSonicConfig, then onDestory when the screen closes.
     */
    public interface Presenter {

        void beforeInitView();

        void startSonicConfig(String mSsid, String mPsw, String nvrName);

        void  onDestory();
    }
}
