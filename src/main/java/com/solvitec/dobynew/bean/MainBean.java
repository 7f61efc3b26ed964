/*
 * Pairs one device list entry with its online state for a single row of the device list. Both are
 * plain fields with no checks, so the entry may be null and the flag stays false until setIsOnline
 * is called.
 */
package com.solvitec.dobynew.bean;

import com.example.mirelia.network.entity.DeviceListItemBean;

/**
 * A row of the device list: the device and whether it is online.
 */
public class MainBean {
    private DeviceListItemBean deviceListItemBean;
    private boolean isOnline;

    public DeviceListItemBean getDeviceListItemBean() {
        return deviceListItemBean;
    }

    public void setDeviceListItemBean(DeviceListItemBean deviceListItemBean) {
        this.deviceListItemBean = deviceListItemBean;
    }

    public boolean getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(boolean isOnline) {
        this.isOnline = isOnline;
    }
}
