/*
 * Shared holder for one history video date mark: a device id, a status byte array, and begin and
 * end times each given as a high and a low int. setVideoDateMark stores all six under the instance
 * lock, and getVideoDateMark copies them out under it.
 */
package com.example.mirelia.network.entity;

public class MyHistoryVideoDateMark {
    /**
     * Private and created eagerly, so getInstance is the only way in from outside.
     */
    private static MyHistoryVideoDateMark sVideoDateMark = new MyHistoryVideoDateMark();

    public static MyHistoryVideoDateMark getInstance() {
        return sVideoDateMark;
    }

    private HistoryVideoDateMark mVideoDateMark = new HistoryVideoDateMark();

    public void setVideoDateMark(String deviceId,byte[] status,int beginHighTime,int beginLowTime,int endHighTime,int endLowTime) {
        synchronized (this) {
            mVideoDateMark.deviceId = deviceId;
            // Stores the caller's array reference, not a copy, so later changes to that array show
            // in the stored mark.
            mVideoDateMark.status = status;
            mVideoDateMark.beginHighTime = beginHighTime;
            mVideoDateMark.beginLowTime = beginLowTime;
            mVideoDateMark.endHighTime = endHighTime;
            mVideoDateMark.endLowTime = endLowTime;
        }
    }

    public HistoryVideoDateMark getVideoDateMark(){
        HistoryVideoDateMark mvr = new HistoryVideoDateMark();
        synchronized (this) {
            mvr.deviceId = mVideoDateMark.deviceId;
            // The copy shares the same status array, so writing into it changes the stored mark
            // too.
            mvr.status = mVideoDateMark.status;
            mvr.beginHighTime = mVideoDateMark.beginHighTime;
            mvr.beginLowTime = mVideoDateMark.beginLowTime;
            mvr.endHighTime = mVideoDateMark.endHighTime;
            mvr.endLowTime = mVideoDateMark.endLowTime;
        }
        return mvr;
    }

    public class HistoryVideoDateMark {
        public String deviceId;
        public byte[] status; //需要返回的字节数组
        public int beginHighTime;
        public int beginLowTime;
        public int endHighTime;
        public int endLowTime;

    }
}
