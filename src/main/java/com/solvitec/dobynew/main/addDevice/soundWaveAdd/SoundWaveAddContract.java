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

        /**
         * QR-code add: the random went to the device in the QR image; the server is asked for the
         * device that reported it, which is then added.
         */
        void startQrConfig(String random, String nvrName);

        void  onDestory();
    }
}
