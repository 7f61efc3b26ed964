/*
 * Sends share and unshare requests through the application's request object. On success it
 * notifies the view and sends a push message about the change. For a share, the response's user_id
 * and push server address decide whether push code 103 goes out, and errcode 184 becomes a toast
 * instead of the success callback. For an unshare, the view is told first, then code 104 and an
 * unbind message go to the push server. Both onFailure handlers are empty.
 */
package com.solvitec.dobynew.main.mainHome.devShare;

import android.content.Context;
import android.text.TextUtils;

import com.example.mirelia.network.ddpush.YeePushUtils;
import com.google.gson.Gson;
import com.mirelia.master.http.OnConnListener;
import com.solvitec.dobynew.R;
import com.solvitec.dobynew.base.LsvtApplication;
import com.solvitec.dobynew.bean.BaseInfoBean;
import com.solvitec.dobynew.bean.RShareDeviceBean;
import com.solvitec.dobynew.untils.ToastUtil;
import com.superlog.SLog;

public class DevSharePresenter implements DevShareContract.Presenter {
    /**
     * Used for the string resources in toasts and handed to the unbind push call.
     */
    private Context mContext;
    private DevShareContract.View mView;

    public DevSharePresenter(Context context, DevShareContract.View view) {
        this.mContext = context;
        this.mView = view;
    }

    /**
     * 分享设备
     *
     * @param mUserId
     * @param mUserPwd
     * @param mDeviceId
     * @param mShareName
     * @param mRemarks
     */
    @Override
    public void msShareDevice(String mUserId, String mUserPwd, String mDeviceId, String mShareName, String mRemarks,String userToken,String APPID) {
        LsvtApplication.getMasterRequest().msShareDevice(mUserId, mUserPwd, mDeviceId, mShareName, mRemarks,userToken,APPID, new OnConnListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String msg) {
                try {
                    // The body is read as one list entry to get the new share's user_id and push
                    // server address. Errors in parsing or pushing are printed, and the errcode
                    // check below still runs.
                    RShareDeviceBean.SharedDeviceListBean sharedDeviceList1 = new Gson().fromJson(msg, RShareDeviceBean.SharedDeviceListBean.class);
                    String user_id = sharedDeviceList1.getUser_id();
                    //调用推送，103 表示分享设备
                    if (!TextUtils.isEmpty(user_id)) {
                        YeePushUtils.sendShareOrUnshareTcp(sharedDeviceList1.getPushserver_ip(), mDeviceId, 103, user_id);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The same body is parsed again for its error code. For example, errcode 184 shows
                // a toast and skips showShareSuccess, so the inputs stay filled and the list is
                // not reloaded; any other value goes to showShareSuccess.
                BaseInfoBean baseInfoBean = new Gson().fromJson(msg, BaseInfoBean.class);
                // 184：被分享的用户未注册
                if (baseInfoBean.errcode==184){
                    ToastUtil.showToast(mContext,mContext.getResources().getString(R.string.user_unregister));
                }else {
                    mView.showShareSuccess();
                }
            }

            @Override
            public void onFailure(int code, String msg) {


            }

            @Override
            public void onFinish() {

            }
        });

    }

    /**
     * 取消分享
     *
     * @param mUserId
     * @param mUserPwd
     * @param mDeviceId
     * @param shareUserId
     */
    @Override
    public void unShareDevice(String mUserId, String mUserPwd, String mDeviceId, String shareUserId,String userToken) {
        SLog.e("取消分享设备userID-----------------" + mUserId + ";shareUserId-------------" + shareUserId);
        LsvtApplication.getMasterRequest().msUnShareDevice(mUserId, mUserPwd, mDeviceId, shareUserId,userToken ,new OnConnListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String msg) {
                // The view is told first, so the dialog closes and the list reloads even if the
                // push steps below throw.
                mView.showShareLift();
                try {
                    //通知 分享的设备解除绑定，104 表示取消分享
                    RShareDeviceBean.SharedDeviceListBean sharedDeviceList = new Gson().fromJson(msg, RShareDeviceBean.SharedDeviceListBean.class);
                    // Code 104 goes to the removed account, then an unbind message for the same
                    // device and account follows on the same push server.
                    YeePushUtils.sendShareOrUnshareTcp(sharedDeviceList.getPushserver_ip(), mDeviceId, 104, shareUserId);
                    YeePushUtils.sendUnbindTcp(mContext, sharedDeviceList.getPushserver_ip(), mDeviceId, true, shareUserId);
                    SLog.e("rShareDeviceBean.getPushserver_ip()-----------" + sharedDeviceList.getPushserver_ip());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int code, String msg) {


            }

            @Override
            public void onFinish() {

            }
        });

    }

}
