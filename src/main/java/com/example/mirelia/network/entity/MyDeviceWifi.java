/*
 * Shared holder for one Wi-Fi SSID string: setResult stores it and getResult returns a new copy,
 * both under the instance lock.
 */
package com.example.mirelia.network.entity;

public class MyDeviceWifi {
    public static MyDeviceWifi myRecodeMode = new MyDeviceWifi();

    public static MyDeviceWifi Instant(){
        return  myRecodeMode;
    }


    DeviceWifiResult mBodySensityResult = new DeviceWifiResult();

    public void setResult(String ssid){
        synchronized (this){
            mBodySensityResult.ssid= ssid;
        }
    }

    /**
     * ssid is null in the copy until setResult has been called.
     */
    public DeviceWifiResult getResult(){
        DeviceWifiResult mvr = new DeviceWifiResult();
        synchronized (this){
            mvr.ssid = mBodySensityResult.ssid;
        }
        return mvr;
    }

    public class DeviceWifiResult
    {
        public String ssid;
    }


}
