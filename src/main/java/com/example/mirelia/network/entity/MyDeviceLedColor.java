/*
 * Shared holder for one LED colour int: setResult stores it and getResult returns a new copy, both
 * under the instance lock.
 */
package com.example.mirelia.network.entity;

public class MyDeviceLedColor {
    public static MyDeviceLedColor myLedColor = new MyDeviceLedColor();

    public static MyDeviceLedColor Instant(){
        return  myLedColor;
    }


    DeviceLedResult mBodySensityResult = new DeviceLedResult();

    public void setResult(int nColor){
        synchronized (this){
            mBodySensityResult.color= nColor;
        }
    }

    /**
     * The colour reads 0 until setResult has been called, since the field has no initializer.
     */
    public DeviceLedResult getResult(){
        DeviceLedResult mvr = new DeviceLedResult();
        synchronized (this){
            mvr.color = mBodySensityResult.color;
        }
        return mvr;
    }

    public class DeviceLedResult
    {
        public int color;
    }


}
