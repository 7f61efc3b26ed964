/*
 * Shared holder for two ints, mirror and flip. setResult writes both under the instance lock, and
 * getResult copies them into a new result under it, so the pair in a copy comes from one call.
 */
package com.example.mirelia.network.entity;

public class MyScreenOrientation {
    public static MyScreenOrientation myRecodeMode = new MyScreenOrientation();

    public static MyScreenOrientation Instant(){
        return  myRecodeMode;
    }


    DeviceScreenResult mBodySensityResult = new DeviceScreenResult();

    public void setResult(int nMirror, int nFlip){
        synchronized (this){
            mBodySensityResult.mirror= nMirror;
            mBodySensityResult.flip = nFlip;
        }
    }

    /**
     * Both values read 0 before the first setResult.
     */
    public DeviceScreenResult getResult(){
        DeviceScreenResult mvr = new DeviceScreenResult();
        synchronized (this){
            mvr.mirror = mBodySensityResult.mirror;
            mvr.flip = mBodySensityResult.flip;
        }
        return mvr;
    }

    public class DeviceScreenResult
    {
        public int mirror;
        public int flip;
    }


}
