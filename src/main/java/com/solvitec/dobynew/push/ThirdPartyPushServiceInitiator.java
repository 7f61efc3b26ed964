/*
 * Picks a push channel for the device and reports its token to the push servers.
 * startThirdPartyPush reads the stored "loginArea" value. For "中国", which is also the default when
 * the key is unset, it registers with Huawei HMS or Xiaomi push according to Build.MANUFACTURER.
 * For any other area it checks Google Play services and requests an FCM token asynchronously. The
 * FCM token is saved under "ThirdPartyToken" and sent to every address in the stored
 * "mPushIpList", and each failed send is retried after 20 seconds. dealThirdPushToken and
 * dealSingleThirdPushToken resend that saved token later with a caller-chosen type, and all
 * methods share state through SharePrefUtil and static flags on LsvtApplication.
 */
package com.solvitec.dobynew.push;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.example.mirelia.network.ddpush.OnTcpSendListener;
import com.example.mirelia.network.ddpush.YeePushUtils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.solvitec.dobynew.base.LsvtApplication;
import com.solvitec.dobynew.push.hwPush.HMSAgent;
import com.solvitec.dobynew.push.hwPush.common.handler.ConnectHandler;
import com.solvitec.dobynew.push.hwPush.handler.GetPushStateHandler;
import com.solvitec.dobynew.push.hwPush.handler.GetTokenHandler;
import com.solvitec.dobynew.untils.SharePrefUtil;
import com.superlog.SLog;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 注册第三方推送
 */

public final class ThirdPartyPushServiceInitiator {

    /**
     * Xiaomi credentials, passed unchanged to MiPushClient.registerPush.
     */
    private static final String XM_APP_ID = "YOUR_XIAOMI_APP_ID";//小米的
    private static final String XM_APP_KEY = "YOUR_XIAOMI_APP_KEY";//小米的

    /**
     * Brand names are compared to Build.MANUFACTURER ignoring case, so "Xiaomi" and "HUAWEI" both
     * match.
     */
    public static final String sXMi = "xiaomi";
    public static final String sHuaWei = "huawei";

    /**
     * 开启第三方推送
     */
    public static void startThirdPartyPush(Activity activity) {
        SLog.e(" pushtest " +SharePrefUtil.getString(activity,"loginArea","中国").toString());
        // Only the exact stored string "中国" selects vendor push, and an unset key falls back to
        // it, so a device with no saved area takes this branch.
        if(SharePrefUtil.getString(activity,"loginArea","中国").equals("中国")) {
            String brand = Build.MANUFACTURER;
            // In this branch, brands other than Huawei and Xiaomi register nothing and leave
            // isThirdPushSelect unchanged.
            if (sHuaWei.equalsIgnoreCase(brand)) {
                    startHMSPushService(activity);
            } else if (sXMi.equalsIgnoreCase(brand)) {
                    startXMiPushService();
            }
        }
        else{
            //google 推送
            SLog.e("is google push");
            // The availability check does not gate the token request: getFcmToken runs even when
            // Play services are missing, and an error dialog does not block it.
            checkGoogleFcmAvailability(activity);
            getFcmToken();
        }
    }

    /**
     * 检查google fcm推送环境及安装
     */
    private static void checkGoogleFcmAvailability(Activity activity) {

        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(activity);
        SLog.e("resultCode------------"+resultCode);
        // Any result other than SUCCESS counts as unavailable; only codes the user can resolve get
        // a dialog, and the rest are only logged.
        if (resultCode != ConnectionResult.SUCCESS) {
            SLog.e("pushtest no Google push");
            if (apiAvailability.isUserResolvableError(resultCode)) {
                // 2404 is the request code given to getErrorDialog, so it comes back to the
                // activity's onActivityResult if the user acts on the dialog.
                apiAvailability.getErrorDialog(activity, resultCode, 2404).show();
            }
        }
        else if(resultCode == ConnectionResult.SUCCESS){
            SLog.e("pushtest yes Google push");
        }
    }

    /**
     * google fcm 获取ID
     */
    private static void getFcmToken() {
        // The listener runs when the Firebase task completes, so this method returns before any
        // token is stored or sent.
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
            @Override
            public void onComplete(@NonNull Task<InstanceIdResult> task) {
                try {
                    // getResult(Exception.class) rethrows the task's failure, and the catch below
                    // only prints it, so a failed token request sends nothing.
                    InstanceIdResult googleTask = task.getResult(Exception.class);

                    if (googleTask != null) {
                        String token = googleTask.getToken();
                        SLog.e("sendFcmToken fcm push get the token---------");

                        if (!TextUtils.isEmpty(token)) {
                            String deviceId = SharePrefUtil.getString(LsvtApplication.getContext(), "userPushIp", "");
                            String userId = SharePrefUtil.getString(LsvtApplication.getContext(), "userId", "");
                            // The token is saved before the address list is checked, so
                            // dealThirdPushToken can still send it later when no list is stored
                            // yet.
                            SharePrefUtil.putString(LsvtApplication.getContext(), "ThirdPartyToken", token);
                            ArrayList<String> pushIpList = SharePrefUtil.getStringArrayList("mPushIpList");
                            // A missing list stops the upload. An empty list also sends nothing,
                            // but the token stays saved either way.
                            if (pushIpList == null) {
                                return;
                            }
                            for (String pushIp : pushIpList) {
                                // The flag is set inside the loop, so it stays unset when the
                                // address list is empty.
                                LsvtApplication.isThirdPushSelect = true;
                                sendFcmToken(token, pushIp, userId);
                            }
                        }
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * @param token  token
     * @param pushIp   ip
     * @param userId   userId
     */
    private static void sendFcmToken(final String token, final String pushIp, final String userId) {
        SLog.e("sendFcmToken fcm push get the token---------");
        // Reports the token with manufacturer code 2 and type 0. Success clears sIsNotifyDD;
        // failure schedules a retry.
        YeePushUtils.handledOthersMfrsPushToken(pushIp, 111, 2, 0, userId,  token, new OnTcpSendListener() {
            @Override
            public void onSucceed() {
                // 发送成功
                SLog.e("token is upload success. don't need ddPush");
                LsvtApplication.sIsNotifyDD = false;
            }

            @Override
            public void onFailed() {
                // Handing this same listener to the retry chains attempts: each failed retry calls
                // onFailed again and schedules another send 20 s later, and no retry count is
                // kept.
                reSendFcmToken(pushIp,token,userId,this);
            }
        });
    }

    /**
     * 20秒之后再次发送通知
     * @param puship  ip
     * @param token  token
     * @param userId  userId
     * @param listener  listener
     */
    private static  void reSendFcmToken(final String puship, final String token, final String userId, final OnTcpSendListener listener) {
        // Each call creates its own Timer, whose thread makes one send after 20000 ms, that is 20
        // s.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                YeePushUtils.handledOthersMfrsPushToken(puship, 111, 2, 0,  userId,token, listener);
            }
        }, 20000);
    }

    /**
     * 小米推送
     */
    private static void startXMiPushService() {
        // The flag is set before registration and is not cleared if registration fails.
        LsvtApplication.isThirdPushSelect = true;
        MiPushClient.registerPush(LsvtApplication.getInstance(), XM_APP_ID, XM_APP_KEY);
    }

    /**
     * 华为推送
     * @param activity  activity
     */
    private static void startHMSPushService(Activity activity) {
        LsvtApplication.isThirdPushSelect = true;

        // connect is attempted only when init returns true; otherwise Huawei push is not started,
        // although isThirdPushSelect is already true.
        boolean getInit = HMSAgent.init(LsvtApplication.getInstance());
        if (getInit) {
            HMSAgent.connect(activity, new ConnectHandler() {
                @Override
                public void onConnect(int rst) {

                    // Only rst 0 leads to the push-state and token requests, and both results are
                    // only logged here.
                    if (rst == 0) {
                        HMSAgent.Push.getPushState(new GetPushStateHandler() {
                            @Override
                            public void onResult(int rst) {
                                SLog.e("getPushState onResult: " + rst);
                            }
                        });
                        HMSAgent.Push.getToken(new GetTokenHandler() {
                            @Override
                            public void onResult(int rst) {
                                SLog.e("getToken onResult: " + rst);
                            }
                        });
                    }
                    // 告诉开发者连接结果成功与否
                    if (rst == 6003) {
                        SLog.e("证书指纹校验错误");
                    }
                }
            });
        }
    }

    /**
     * Resends the saved token with the given type to each address in pushIpList, with no listener,
     * so failures are not retried. It returns on a null list or on any device other than Xiaomi or
     * Huawei, so the switch to code 2 below applies only to those two brands. Example: a Xiaomi
     * phone with loginArea "中国" sends mfrs 1, and with any other area it sends 2. When no token
     * has been saved, the token argument defaults to null.
     */
    public static void dealThirdPushToken(ArrayList<String> pushIpList,int type) {
        if (!isThirdPartyPushOS() || pushIpList == null) {
            return;
        }
        int mfrs = getThirdPartyMfrsCode();

        if(!SharePrefUtil.getString(LsvtApplication.getContext(),"loginArea","中国").equals("中国"))
            mfrs = 2;

        for (String pushIp : pushIpList) {

            YeePushUtils.handledOthersMfrsPushToken(pushIp, 111, mfrs, type,
                    SharePrefUtil.getString(LsvtApplication.getContext(), "userId", ""),
                    SharePrefUtil.getString(LsvtApplication.getContext(), "ThirdPartyToken", null),
                    null);

        }
    }

    /**
     * Single-address form of dealThirdPushToken, with the same early returns, the same
     * manufacturer-code choice and the same listener-less send.
     */
    public static void dealSingleThirdPushToken(String pushIp, int type) {
        if (!isThirdPartyPushOS() || pushIp == null) {
            return;
        }
        int mfrs = getThirdPartyMfrsCode();
        if(!SharePrefUtil.getString(LsvtApplication.getContext(),"loginArea","中国").equals("中国"))
            mfrs = 2;
        YeePushUtils.handledOthersMfrsPushToken(pushIp, 111, mfrs, type,
                SharePrefUtil.getString(LsvtApplication.getContext(), "userId", ""),
                SharePrefUtil.getString(LsvtApplication.getContext(), "ThirdPartyToken", null),
                null);
    }

    /**
     * 判断是否第三方推送，这里只针对，小米/华为
     *
     * @return  boolean
     */
    public static boolean isThirdPartyPushOS() {
        String brand = Build.MANUFACTURER;
        // True only when the manufacturer string equals "xiaomi" or "huawei" in any letter case.
        return brand.equalsIgnoreCase(sXMi) || brand.equalsIgnoreCase(sHuaWei);
    }

    /**
     * 获取第三方推送厂商代码
     */
    public static int getThirdPartyMfrsCode() {

        // Maps the brand to the code sent with the token: xiaomi gives 1, huawei gives 0, and any
        // other brand gives 2, the code this file also sends for FCM tokens.
        String brand = Build.MANUFACTURER;

        if (brand.equalsIgnoreCase(sXMi)) {
            return 1;
        } else if (brand.equalsIgnoreCase(sHuaWei)) {
            return 0;
        }
        return 2;
    }

}
