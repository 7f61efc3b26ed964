/*
 * Shared holder for a resolution string and a frame rate short. setResult writes both under the
 * instance lock, and getResult copies them into a new result under it.
 */
package com.example.mirelia.network.entity;

public class MyVideoDPI {
    public static MyVideoDPI myVideoDPI = new MyVideoDPI();

    public static MyVideoDPI Instant(){
        return  myVideoDPI;
    }


    VideoDPIResult mVideoDPI = new VideoDPIResult();

    public void setResult(String resolution, short frameRate){
        synchronized (this){
            mVideoDPI.resolution = resolution;
            mVideoDPI.frameRate = frameRate;
        }
    }

    /**
     * resolution reads null and frameRate 0 before the first setResult.
     */
    public VideoDPIResult getResult(){
        VideoDPIResult vresult = new VideoDPIResult();
        synchronized (this){
            vresult.resolution = mVideoDPI.resolution;
            vresult.frameRate = mVideoDPI.frameRate;
        }
        return vresult;
    }

    public class VideoDPIResult
    {
        public String resolution;
        public short frameRate;
    }


}
