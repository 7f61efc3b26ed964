/*
 * Shared holder for a fish-eye setting of four shorts: a type, an x and y position and a radius.
 * setResult stores all four under the instance lock, and getResult copies them into a new result
 * under the same lock.
 */
package com.example.mirelia.network.entity;

public class MyFishEyeConfig {
    public static MyFishEyeConfig myFishEyeConfig = new MyFishEyeConfig();

    public static MyFishEyeConfig Instant(){
        return  myFishEyeConfig;
    }


    MyFishEyeConfigResult myFishEyeConfigResult = new MyFishEyeConfigResult();

    public void setResult(short type,short x,short y,short radius){
        synchronized (this){
            myFishEyeConfigResult.type= type;
            myFishEyeConfigResult.x = x;
            myFishEyeConfigResult.y = y;
            myFishEyeConfigResult.radius = radius;
        }
    }

    /**
     * All four values read 0 before the first setResult.
     */
    public MyFishEyeConfigResult getResult(){
        MyFishEyeConfigResult mvr = new MyFishEyeConfigResult();
        synchronized (this){
            mvr.type = myFishEyeConfigResult.type;
            mvr.x = myFishEyeConfigResult.x;
            mvr.y = myFishEyeConfigResult.y;
            mvr.radius = myFishEyeConfigResult.radius;
        }
        return mvr;
    }

    /**
     * Static nested class, so unlike the inner result classes here it can be created without an
     * outer instance.
     */
    public static class MyFishEyeConfigResult
    {
        public short type;
        public short x;
        public short y;
        public short radius;
    }


}
