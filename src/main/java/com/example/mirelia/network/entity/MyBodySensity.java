/*
 * Process-wide holder for one sensitivity value and its reserve text. setResult writes both under
 * the instance lock, and getResult copies them out under the same lock, so the two values in a
 * copy come from the same setResult call.
 */
package com.example.mirelia.network.entity;

public class MyBodySensity {
    public static MyBodySensity myRecodeMode = new MyBodySensity();

    public static MyBodySensity Instant(){
        return  myRecodeMode;
    }


    BodySensityResult mBodySensityResult = new BodySensityResult();

    public void setResult(int nValue, String strInfo){
        synchronized (this){
            mBodySensityResult.sensitivity= nValue;
            mBodySensityResult.reserve = strInfo;
        }
    }

    public BodySensityResult getResult(){
        BodySensityResult mvr = new BodySensityResult();
        synchronized (this){
            mvr.sensitivity = mBodySensityResult.sensitivity;
            mvr.reserve = mBodySensityResult.reserve;
        }
        return mvr;
    }

    /**
     * Inner, non-static class, so creating a result needs an outer instance, as getResult has;
     * sensitivity reads 0 and reserve null before any setResult.
     */
    public class BodySensityResult
    {
        public int sensitivity;//灵敏度
        public String reserve;
    }


}
