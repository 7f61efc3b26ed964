/*
 * Handles Huawei push callbacks. When a non-empty token arrives, it saves the token and reports it
 * over TCP, together with the stored user id, to each push server address kept in preferences.
 * Each failure reported to the listener schedules the same report again ten seconds later. The
 * other callbacks only defer to the superclass, and received messages are just logged.
 */
package com.solvitec.dobynew.push.hwPush;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.example.mirelia.network.ddpush.OnTcpSendListener;
import com.example.mirelia.network.ddpush.YeePushUtils;
import com.huawei.hms.support.api.push.PushReceiver;
import com.solvitec.dobynew.base.LsvtApplication;
import com.solvitec.dobynew.untils.SharePrefUtil;
import com.superlog.SLog;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class HwHmsPushReceiver extends PushReceiver {

    public HwHmsPushReceiver() {
        super();
    }

    // 在onToken方法中获取Push Token
    @Override
    public void onToken(Context context, String token) {
        super.onToken(context, token);
        // A null or empty token is ignored, so nothing is saved and no server is contacted.
        if (!TextUtils.isEmpty(token)){
            SLog.e("华为荣耀推送");
            final String userPushIp= SharePrefUtil.getString(context,"userPushIp","");
            final String userId= SharePrefUtil.getString(context,"userId","");
            // The token is saved before any report, so it stays stored even if every send fails.
            SharePrefUtil.putString(context,"ThirdPartyToken",token);
            List<String> tempPushIplist= SharePrefUtil.getStringArrayList("mPushIpList");
            // One report goes out per stored server address; an empty list means no report is
            // sent.
            for (final String ip:tempPushIplist) {
               YeePushUtils.handledOthersMfrsPushToken(ip, 111, 0,0,userId, token, new OnTcpSendListener() {
                   @Override
                   public void onFailed() {
                       // Passing this same listener makes each failed retry schedule yet another
                       // retry, with no limit on attempts.
                       reSendToken(ip,token,userId,this);
                   }
                   @Override
                   public void onSucceed() {
                       // A success from any one server is enough to clear the shared application
                       // flag.
                       LsvtApplication.sIsNotifyDD=false;
                   }
               });
            }
        }
    }

    // 10秒后重新上报Token
    private void reSendToken(final String pushIp,final String token,final String userId,final OnTcpSendListener listener){
        // Each retry gets its own Timer, so several failing servers retry independently of one
        // another.
        Timer timer=new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Same report as the first send.
                YeePushUtils.handledOthersMfrsPushToken(pushIp, 111, 0,0,userId, token, listener);
            }
        },10*1000);
    }

    /**
     * @param context 上下文
     * @param event   事件
     * @param extras  扩展信息
     */
    @Override
    public void onEvent(Context context, Event event, Bundle extras) {
        super.onEvent(context, event, extras);
    }

    @Override
    public void onPushMsg(Context context, byte[] msg, String token) {
       super.onPushMsg(context, msg, token);
       // Calling toString on a byte array prints its type and hash, not the payload bytes.
       Log.d("HwHmsPushReceiver", "onPushMsg: " +msg.toString());
    }

    @Override
    public void onPushState(Context context, boolean pushState) {
        super.onPushState(context, pushState);
    }

}
