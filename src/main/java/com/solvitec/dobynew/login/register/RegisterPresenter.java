/*
 * Backs the registration screen: it requests verification codes and submits registrations through
 * LsvtApplication.masterRequest, parses each JSON reply into BaseInfoBean with Gson, and reports
 * back through the View. A Handler-driven countdown disables the get-code button and ticks once a
 * second until it re-enables it. The view and context are fixed at construction, and the
 * constructor registers this presenter with the view.
 */
package com.solvitec.dobynew.login.register;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.mirelia.master.http.OnConnListener;
import com.solvitec.dobynew.R;
import com.solvitec.dobynew.base.LsvtApplication;
import com.solvitec.dobynew.bean.BaseInfoBean;
import com.solvitec.dobynew.untils.ToastUtil;

public class RegisterPresenter implements RegisterContract.Presenter {

    /**
     * Start value of the countdown; showTime copies it into mCount, which the runnable lowers each
     * tick.
     */
    private int DEFAULT_TIME = 60;
    private int mCount;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the presenter, here the Activity's main thread, where the view can be updated.
     */
    private Handler mHandler = new Handler();
    private Context mContext;
    private RegisterContract.View mView;

    private String nUserAccount;
    private String nUserPwd;
    private String nAuthCode;
    private String mUserAccount;
    private Runnable mRunnable=new Runnable() {
        @Override
        public void run() {
            // Decrements first: from 60 the first tick shows 59 with the seconds string, then one
            // less each second down to 1; at 0 the chain stops reposting and the button returns
            // with the retry text, about 59 seconds after showTime.
            mCount--;
            if (mCount==0){
                mHandler.removeCallbacks(this);
                mView.setverifyCodeMsgShow(true,mContext.getResources().getString(R.string.reagain));
            }else {
                mView.setverifyCodeMsgShow(false,mCount+mContext.getResources().getString(R.string.second));
                mHandler.postDelayed(this,1000);
            }
        }
    };

    public RegisterPresenter(Context context, RegisterContract.View view) {
        mContext = context;
        mView = view;
        view.setPresenter(this);
    }

    @Override
    public void showTime() {
        // Resets the count and runs the first tick at once rather than after a second.
        mCount = DEFAULT_TIME;
        mHandler.post(mRunnable);
    }


    @Override
    public void getAuthCode(int type, String userAccount) {
        mUserAccount=userAccount;
        // An empty account only shows the account error and sends nothing. The type is sent as its
        // decimal string, so 1 becomes "1".
        if (mUserAccount.isEmpty()) {
            mView.showMsg(mContext.getResources().getString(R.string.account_error));
        } else {
            LsvtApplication.masterRequest.msGetVerificationCode(mUserAccount, "YOUR_SYSTEM_ID", String.valueOf(type),
                    new OnConnListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(String s) {
                            // A reply with a nonzero errcode shows its errinfo; failures are only
                            // logged, so the user sees nothing when the request fails.
                            BaseInfoBean baseInfoBean = new Gson().fromJson(s, BaseInfoBean.class);
                            // Gson returns null for an empty body, which is reported as no data.
                            if (baseInfoBean == null){
                                mView.showMsg(mContext.getResources().getString(R.string.no_data));
                            }else if (baseInfoBean.errcode != 0){
                                mView.showMsg(baseInfoBean.errinfo);
                            }else {
                                mView.showMsg(mContext.getResources().getString(R.string.get_code_success));
                            }
                        }

                        @Override
                        public void onFailure(int i, String s) {
                            Log.i("RegisterActivity", "onFailure-->  " + s);

                        }

                        @Override
                        public void onFinish() {

                        }
                    });
        }
    }

    @Override
    public void commitRegister(String account, String pwd, String authCode) {
        nUserAccount = account;
        nUserPwd = pwd;
        nAuthCode = authCode;
        // An empty account, password or code shows the account error and sends no request.
        if (nUserAccount.isEmpty() || nUserPwd.isEmpty() || nAuthCode.isEmpty()) {
            mView.showMsg(mContext.getResources().getString(R.string.account_error));
        } else {
            LsvtApplication.masterRequest.msRegister(nUserAccount, nUserPwd, "YOUR_SYSTEM_ID", nAuthCode,
                    new OnConnListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(String s) {
                            Gson gson = new Gson();
                            BaseInfoBean baseInfoBean = gson.fromJson(s, BaseInfoBean.class);
                            if (baseInfoBean == null) {
                                // A null bean goes to this listener's own onFailure, which ignores
                                // the text passed in and shows the register-failed message.
                                onFailure(1, mContext.getResources().getString(R.string.no_data));
                            } else {
                                if (baseInfoBean.errcode != 0) {
                                    // Server errors are toasted straight from here with the
                                    // context rather than through the view, and the screen stays
                                    // open.
                                    ToastUtil.showToast(mContext, baseInfoBean.errinfo);
                                } else {
                                    // Success goes through showSuccessMsg, which also finishes the
                                    // Activity.
                                    mView.showSuccessMsg(mContext.getResources().getString(R.string.register_success));
                                }
                            }
                        }

                        @Override
                        public void onFailure(int i, String s) {
                            mView.showMsg(mContext.getResources().getString(R.string.register_failed));
                        }

                        @Override
                        public void onFinish() {

                        }
                    });

        }

    }

}
