/*
 * Shared holder for one indicator status int: setResult stores it and getResult returns a new
 * copy. Unlike the other holders here, neither method takes a lock.
 */
package com.example.mirelia.network.entity;

public class MyStatusIndicatorInfo{
    private static MyStatusIndicatorInfo mIndicatorInfo = new MyStatusIndicatorInfo();

    public static MyStatusIndicatorInfo Instance(){
        return  mIndicatorInfo;
    }

    private IndicatorResult mIndicatorResult = new IndicatorResult();

    public void setResult(int nStatus){
            mIndicatorResult.status = nStatus;
    }

    public IndicatorResult getResult(){
        IndicatorResult indicatorResult = new IndicatorResult();
            indicatorResult.status = mIndicatorResult.status;
        return indicatorResult;
    }


    public class IndicatorResult
    {
        /**
         * Stays -1 until setResult is called, so a reader can tell that no status has arrived.
         */
        public int status = -1;//LED指示灯开关状态
    }

}
