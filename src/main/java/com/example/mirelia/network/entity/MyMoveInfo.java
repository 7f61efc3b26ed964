/*
 * Process-wide holder for one movement sensitivity value and its reserve text. setResult writes
 * both under the instance lock, and getResult copies them out under it, so a copy holds values
 * from one setResult call.
 */
package com.example.mirelia.network.entity;

public class MyMoveInfo {
    public static MyMoveInfo myRecodeMode = new MyMoveInfo();

    public static MyMoveInfo Instant(){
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
     * Needs an outer instance to be created; sensitivity reads 0 and reserve null before any
     * setResult.
     */
    public class BodySensityResult
    {
        public int sensitivity;//灵敏度
        public String reserve;
    }


}
