/*
 * Shared holder for a GMT offset int and a time zone string. setResult writes both under the
 * instance lock, and getResult copies them into a new result under it.
 */
package com.example.mirelia.network.entity;

public class MyTimeZone {
    public static MyTimeZone mTimeZone = new MyTimeZone();

    public static MyTimeZone Instant(){
        return  mTimeZone;
    }


    TimeZoneResult mTimeZoneResult = new TimeZoneResult();

    public void setResult(int nValue, String strInfo){
        synchronized (this){
            mTimeZoneResult.nGMTDiff= nValue;
            mTimeZoneResult.szTimeZoneString = strInfo;
        }
    }

    /**
     * The offset reads 0 and the string null before the first setResult.
     */
    public TimeZoneResult getResult(){
        TimeZoneResult mvr = new TimeZoneResult();
        synchronized (this){
            mvr.nGMTDiff = mTimeZoneResult.nGMTDiff;
            mvr.szTimeZoneString = mTimeZoneResult.szTimeZoneString;
        }
        return mvr;
    }

    public class TimeZoneResult
    {
        public int nGMTDiff;//GMT时间差
        public String szTimeZoneString;//时区字符串
    }


}
