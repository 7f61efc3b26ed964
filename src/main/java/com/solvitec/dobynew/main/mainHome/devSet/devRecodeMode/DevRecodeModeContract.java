/*
 * Declares the recording-mode screen's interfaces: a view that adds nothing to BaseView, and a
 * presenter that sends a mode or asks for the current one.
 */
package com.solvitec.dobynew.main.mainHome.devSet.devRecodeMode;

import com.solvitec.dobynew.base.BaseView;

/**
 * 录音模式  录音模式
 *
 */
public class DevRecodeModeContract {
    public interface View extends BaseView<Presenter> {

    }

    public interface Presenter{
        void setRecodeMode(String devId, int mode);
        void searchRecordMode(String devId);
    }
}
