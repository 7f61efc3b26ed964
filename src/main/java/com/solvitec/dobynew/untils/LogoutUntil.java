/*
 * Handles logout and the session check. LoginOut sends a logout message over TCP to the user's
 * push server and to the saved device push servers. getData asks for the device list; errcode 1100
 * in the reply, or failure code 1100, shows a dialog on the main thread and then logs out to the
 * login screen. mPushIpList is reloaded from preferences when the class loads and before each use,
 * so it follows the latest saved list.
 */
package com.solvitec.dobynew.untils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.example.mirelia.network.ddpush.YeePushUtils;
import com.example.mirelia.network.entity.DeviceListBean;
import com.google.gson.Gson;
import com.mirelia.master.http.OnConnListener;
import com.solvitec.dobynew.R;
import com.solvitec.dobynew.base.LsvtApplication;
import com.solvitec.dobynew.login.LoginActivity;
import com.superlog.SLog;

import java.util.ArrayList;

/**
 * Logging out, and the check that the session is still this phone's.
 */
public class LogoutUntil {
    /** The push servers of the user's devices, as HomeFragment saved them ("mPushIpList"). */
    public static ArrayList<String> mPushIpList = new ArrayList<>();

    static {
        // Runs once when the class is first used, so mPushIpList is filled before any caller reads
        // it.
        loadPushIpList();
    }

    /**
     * Tells the push servers that this phone logs out; the callers then set LOGINSTATUS to 1.
     */
    public static void LoginOut() {
        Context context = LsvtApplication.getContext();
        loadPushIpList();
        // A copy of mPushIpList is passed, so later changes to that list while the send runs do
        // not affect it.
        YeePushUtils.sendLogoutTcp(SharePrefUtil.getString(context, SharePreData.USERPUSHIP, ""), context,
                new ArrayList<>(mPushIpList), SharePrefUtil.getString(context, SharePreData.USERID, ""),
                new YeePushUtils.OnSendTcpFinishListener() {
                    @Override
                    public void onSendTcpFinish() {
                        SLog.e("logout tcp sent");
                    }
                });
    }

    /**
     * Asks the server for the device list with the stored session; errcode 1100 means the account
     * logged in elsewhere, and the user is sent back to the login screen.
     */
    public static void getData(final Context context, String token) {
        loadPushIpList();
        // A null context falls back to the application context; the dialog cannot show there, so
        // the user is sent straight to login.
        final Context ctx = context != null ? context : LsvtApplication.getContext();
        final String userId = SharePrefUtil.getString(ctx, SharePreData.USERID, "");
        final String userPwd = SharePrefUtil.getString(ctx, SharePreData.USERPWD, "");
        // With no stored user id or no token, no request is made and nothing is reported.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(token)) {
            return;
        }
        final OnConnListener listener = new OnConnListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                DeviceListBean bean = null;
                try {
                    // A reply that fails to parse is only logged, and the session is left as it
                    // is.
                    bean = new Gson().fromJson(result, DeviceListBean.class);
                } catch (Exception e) {
                    SLog.e("session check: " + e.getMessage());
                }
                // 1100 is checked both in the parsed reply and as the failure code, so either path
                // can end the session.
                if (bean != null && bean.errcode == 1100) {
                    showLogoutByOthers(ctx);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (code == 1100) {
                    showLogoutByOthers(ctx);
                }
            }

            @Override
            public void onFinish() {
            }
        };
        LsvtApplication.getMasterRequest().msDeviceList(userId, userPwd, token, listener);
    }

    private static void loadPushIpList() {
        // When no list is saved, the current one stays, so on first run the list stays empty.
        ArrayList<String> saved = SharePrefUtil.getStringArrayList("mPushIpList");
        if (saved != null) {
            mPushIpList = saved;
        }
    }

    private static void showLogoutByOthers(final Context context) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // A dialog needs a live activity window; with any other context, or with an
                // activity that is finishing, logout happens without asking.
                if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
                    logoutToLogin(context);
                    return;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialog);
                View view = View.inflate(context, R.layout.dialog_logout_by_others, null);
                builder.setView(view);
                // The dialog cannot be cancelled, so its only way out is the button, and the
                // button always logs out.
                final AlertDialog dialog = builder.setCancelable(false).create();
                Button btnSure = view.findViewById(R.id.btn_sure);
                btnSure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.cancel();
                        logoutToLogin(context);
                    }
                });
                dialog.show();
            }
        });
    }

    /**
     * Sends the logout message, stores LOGINSTATUS 1, opens login and closes every tracked
     * activity. The login activity is created after this runs, so it is not among those closed.
     */
    private static void logoutToLogin(Context context) {
        LoginOut();
        SharePrefUtil.putInt(context, SharePreData.LOGINSTATUS, 1);
        LoginActivity.intoActivity(context);
        AppManager.get().finishAllActivities();
    }
}
