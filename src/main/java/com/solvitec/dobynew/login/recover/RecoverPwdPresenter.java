/*
 * Carries out the recovery requests for the view. It checks the arguments, calls the shared
 * LsvtApplication.masterRequest client, and turns each JSON reply, parsed into BaseInfoBean, into
 * a message on the view. A reply with errcode 0 counts as success; any other code shows the
 * server's errinfo. showTime drives the resend countdown through a Handler that reposts mRunnable
 * every second and reports progress through setverifyCodeMsgShow. The constructor registers itself
 * with the view through setPresenter.
 */
package com.solvitec.dobynew.login.recover;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.mirelia.master.http.OnConnListener;
import com.solvitec.dobynew.R;
import com.solvitec.dobynew.base.LsvtApplication;
import com.solvitec.dobynew.bean.BaseInfoBean;
import com.solvitec.dobynew.untils.ToastUtil;

/**
 * FileName: RecoverPwd
 * Desc：找回密码
 */

public class RecoverPwdPresenter implements RecoverPwdContract.Presenter{

    private RecoverPwdContract.View mView;
    private Context mContext;
    private String mUserAccount;
    /**
     * Countdown start in seconds; showTime resets mCount to this value.
     */
    private int DEFAULT_TIME = 60;
    private int mCount;
    /**
     * Bound to the Looper of the thread that builds the presenter, so the runnable and its view
     * calls run on that thread.
     */
    private Handler mHandler = new Handler();
    private String nUserAccount;
    private String nUserPwd;
    private String nAuthCode;

    public RecoverPwdPresenter(Context mContext, RecoverPwdContract.View mView){
        this.mContext = mContext;
        this.mView = mView;
        this.mView.setPresenter(this);
    }

    @Override
    public void showTime() {
        mCount = DEFAULT_TIME;
        // Posts at once. The first run drops 60 to 59, so the label shows 59 right away and the
        // button is enabled again about 59 seconds later.
        mHandler.post(mRunnable);
    }

    @Override
    public void getAuthCode(int type, String mUserAccount) {
        this.mUserAccount = mUserAccount;
        if (this.mUserAccount.isEmpty()){
            mView.showMsg(mContext.getResources().getString(R.string.account_error));
            return;
        }else {
            // type travels as a string, so 2 becomes "2".
            LsvtApplication.masterRequest.msGetVerificationCode(this.mUserAccount, "YOUR_APP_KEY", String.valueOf(type), new OnConnListener() {
                @Override
                public void onSuccess(String message) {
                    BaseInfoBean baseInfoBean = new Gson().fromJson(message, BaseInfoBean.class);
                    // A null parse result means there is no usable body, and no_data is shown.
                    if (baseInfoBean == null){
                        mView.showMsg(mContext.getResources().getString(R.string.no_data));
                    }else if (baseInfoBean.errcode != 0){
                        mView.showMsg(baseInfoBean.errinfo);
                    }else {
                        mView.showMsg(mContext.getResources().getString(R.string.get_code_success));
                    }
                }

                @Override
                public void onFailure(int err, String errdetail) {
                    // Transport failures are only logged. The view gets no message, and the
                    // countdown the caller started keeps running.
                    Log.i("RegisterActivity", "onFailure-->  "+errdetail);
                }

                @Override
                public void onStart() {

                }

                @Override
                public void onFinish() {

                }
            });
        }
    }

    /**
     * 提交重置密码信息
     * @param nUserAccount
     * @param nUserPwd
     * @param nAuthCode
     */
    @Override
    public void commitRecover(String nUserAccount, String nUserPwd, String nAuthCode) {
        this.nUserAccount = nUserAccount;
        this.nUserPwd = nUserPwd;
        this.nAuthCode = nAuthCode;
        // Any empty argument stops here with account_error and sends no request.
        if (this.nUserAccount.isEmpty() || this.nUserPwd.isEmpty() || this.nAuthCode.isEmpty()){
            mView.showMsg(mContext.getResources().getString(R.string.account_error));
        }else {
            LsvtApplication.masterRequest.msRecoverPassword(this.nUserAccount, this.nUserPwd, this.nAuthCode, "YOUR_APP_KEY", new OnConnListener() {
                @Override
                public void onSuccess(String message) {
                    Log.i("RegisterActivity", "onSuccess--> register "+message);
                    Gson gson = new Gson();
                    BaseInfoBean baseInfoBean = gson.fromJson(message,BaseInfoBean.class);
                    if (baseInfoBean == null){
                        // Sends a null body into this listener's own onFailure, so the user sees
                        // reset_pwd_failed; the no_data text passed along is not shown.
                        onFailure(1,mContext.getResources().getString(R.string.no_data));
                    }else {
                        if (baseInfoBean.errcode != 0){
                            // Server-side errors are toasted directly with the context rather than
                            // through mView, and the screen stays open.
                            ToastUtil.showToast(mContext,baseInfoBean.errinfo);
                        }else {
                            mView.showSuccessMsg(mContext.getResources().getString(R.string.reset_pwd_success));
                        }
                    }
                }

                @Override
                public void onFailure(int err, String errdetail) {
                    mView.showMsg(mContext.getResources().getString(R.string.reset_pwd_failed));
                }

                @Override
                public void onStart() {

                }

                @Override
                public void onFinish() {

                }
            });
        }
    }
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            mCount --;
            if (mCount == 0){
                // Drops any pending post of this runnable, then enables the button again with the
                // reagain text.
                mHandler.removeCallbacks(this);
                mView.setverifyCodeMsgShow(true,mContext.getResources().getString(R.string.reagain));
            }else {
                // Shows the seconds left followed by the second string, for example 58 and its
                // unit, and schedules the next tick one second later.
                mView.setverifyCodeMsgShow(false,mCount+mContext.getResources().getString(R.string.second));
                mHandler.postDelayed(this,1000);
            }
        }
    };
}
