/*
 * Keeps the latest device facts in one shared instance, created on the first Instant call.
 * setResult stores all six strings under the instance lock, and getResult returns a fresh
 * DeviceResult copied under the same lock, so a reader sees one complete set.
 */
package com.example.mirelia.network.entity;

public class MyDeviceInfo {
    public static MyDeviceInfo mDeviceInfo;

    public static MyDeviceInfo Instant(){
        if(mDeviceInfo == null){
            mDeviceInfo = new MyDeviceInfo();
        }
        return  mDeviceInfo;
    }


    DeviceResult mDeviceResult = new DeviceResult();

    public void setResult(String deviceType, String firmVersion, String manuFacture,String totalSpace,String freeSpace,String battery){

        synchronized (this){

            mDeviceResult.deviceType= deviceType;
            mDeviceResult.firmVersion = firmVersion;
            mDeviceResult.manuFacture = manuFacture;
            mDeviceResult.totalSpace = totalSpace;
            mDeviceResult.freeSpace = freeSpace;
            mDeviceResult.battery = battery;
        }
    }

    /**
     * Callers get their own DeviceResult, so changing it leaves the stored one alone; every field
     * is null before the first setResult.
     */
    public DeviceResult getResult(){
        DeviceResult mvr = new DeviceResult();
        synchronized (this){
            mvr.deviceType = mDeviceResult.deviceType;
            mvr.firmVersion = mDeviceResult.firmVersion;
            mvr.manuFacture = mDeviceResult.manuFacture;
            mvr.totalSpace = mDeviceResult.totalSpace;
            mvr.freeSpace = mDeviceResult.freeSpace;
            mvr.battery = mDeviceResult.battery;
        }
        return mvr;
    }

}
