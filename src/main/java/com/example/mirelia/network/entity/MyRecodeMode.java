/*
 * Shared holder for a recording mode int and its reserve text. setResult writes both under the
 * instance lock, and getResult copies them into a new result under it.
 */
package com.example.mirelia.network.entity;

public class MyRecodeMode {
    public static MyRecodeMode myRecodeMode = new MyRecodeMode();

    public static MyRecodeMode Instant(){
        return  myRecodeMode;
    }


    RecodeModeResult mRecodeModeResult = new RecodeModeResult();

    public void setResult(int nValue, String strInfo){
        synchronized (this){
            mRecodeModeResult.mode= nValue;
            mRecodeModeResult.reserve = strInfo;
        }
    }

    /**
     * mode reads 0 and reserve null before the first setResult.
     */
    public RecodeModeResult getResult(){
        RecodeModeResult mvr = new RecodeModeResult();
        synchronized (this){
            mvr.mode = mRecodeModeResult.mode;
            mvr.reserve = mRecodeModeResult.reserve;
        }
        return mvr;
    }

    public class RecodeModeResult
    {
        public int mode;//录像模式
        public String reserve;
    }


}
