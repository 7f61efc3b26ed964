/*
 * Ties the Wi-Fi screen to a presenter whose one call sends a device ID, network name and
 * password.
 */
package com.solvitec.dobynew.main.mainHome.devSet.wifiSet;

import com.solvitec.dobynew.base.BaseView;

/**
 * 配置路由器
 */
public class WifiSetContract {

    public interface Presenter{
        void setDeviceWifi(String deviceId, String wifiSSid, String wifiPwd);
    }

    public interface View extends BaseView<Presenter> {

    }
}
