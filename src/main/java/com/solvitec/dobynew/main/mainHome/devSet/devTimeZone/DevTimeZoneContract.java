/*
 * Declares the time-zone screen's interfaces: a view with nothing beyond BaseView, and a presenter
 * with a single time-zone call and no time call.
 */
package com.solvitec.dobynew.main.mainHome.devSet.devTimeZone;

import com.solvitec.dobynew.base.BaseView;

/**
 * 设备时区设置
 *
 */
public class DevTimeZoneContract {
    public interface View extends BaseView<Presenter> {

    }

    public interface Presenter{
        void setTimeZone(String devId);
    }
}
