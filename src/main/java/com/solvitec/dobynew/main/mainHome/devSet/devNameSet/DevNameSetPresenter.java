/*
 * Sends a device rename through the application's master request object and reports a success back
 * to the view.
 */
package com.solvitec.dobynew.main.mainHome.devSet.devNameSet;

import android.content.Context;

import com.mirelia.master.http.OnConnListener;
import com.solvitec.dobynew.R;
import com.solvitec.dobynew.base.LsvtApplication;
import com.solvitec.dobynew.untils.ToastUtil;

public class DevNameSetPresenter implements DevNameSetContract.Presenter {

    private Context mContext;
    private DevNameSetContract.View mView;

    public DevNameSetPresenter(Context context, DevNameSetContract.View view){

        mContext = context;
        mView = view;

    }

    @Override
    public void setDevName(String userId, String userPsw, String devId, String devPsw, String newName, String token) {

        // Passes all six values to msModifyDeviceInfo unchanged; only onSuccess acts, showing the
        // set_success toast and then calling showModifySucc, which finishes the activity.
        LsvtApplication.getMasterRequest().msModifyDeviceInfo(userId, userPsw, devId, devPsw, newName, token, new OnConnListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String s) {
                ToastUtil.showToast(mContext, mContext.getResources().getString(R.string.set_success));
                mView.showModifySucc();
            }

            // A failure shows nothing and leaves the screen open for another try.
            @Override
            public void onFailure(int i, String s) {

            }

            @Override
            public void onFinish() {

            }
        });

    }

}
