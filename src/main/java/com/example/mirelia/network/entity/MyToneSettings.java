/*
 * Shared holder for a tone int and its reserve text. setResult writes both under the instance
 * lock, and getResult copies them into a new result under it.
 */
package com.example.mirelia.network.entity;

public class MyToneSettings {
    public static MyToneSettings myToneSettings = new MyToneSettings();

    public static MyToneSettings Instant() {
        return myToneSettings;
    }


    private ToneSettings mToneSettings = new ToneSettings();

    public void setResult(int nValue, String strInfo) {
        synchronized (this) {
            mToneSettings.tone = nValue;
            mToneSettings.reserve = strInfo;
        }
    }

    public ToneSettings getResult() {
        ToneSettings mvr = new ToneSettings();
        synchronized (this) {
            mvr.tone = mToneSettings.tone;
            mvr.reserve = mToneSettings.reserve;
        }
        return mvr;
    }

    public class ToneSettings
    {
        /**
         * -1 stays until setResult runs, marking that no tone has been reported yet.
         */
        public int tone = -1;
        public String reserve;
    }

}
