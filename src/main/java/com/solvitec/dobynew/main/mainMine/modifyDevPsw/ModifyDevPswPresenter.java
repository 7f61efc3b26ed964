/*
 * Sends the password change through the client from LsvtApplication.getMasterRequest() and reports
 * the outcome back to the view.
 */
package com.solvitec.dobynew.main.mainMine.modifyDevPsw;

import android.content.Context;

import com.mirelia.master.http.OnConnListener;
import com.solvitec.dobynew.base.LsvtApplication;

public class ModifyDevPswPresenter implements ModifyDevPswContract.Presenter{

    private ModifyDevPswContract.View mView;
    private Context mContext;

    public ModifyDevPswPresenter(Context context, ModifyDevPswContract.View view) {
        this.mContext = context;
        this.mView = view;
    }

    @Override
    public void modifyUserPsw(final String userId, String oldPwd, String newPwd, String token, String appId) {
        LsvtApplication.getMasterRequest().msModifyUser(userId, oldPwd,
                newPwd, token, appId, new OnConnListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String response) {
                        // Any success reply, whatever its body, shows the success toast and then
                        // ends the session through onFinish.
                        mView.ShowMoDifySuccess();
                        mView.onFinish();
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        // The failure code and message are ignored. The view shows one generic
                        // failure message, and the user stays on the screen.
                        mView.ShowMoDifyFailure();
                    }

                    @Override
                    public void onFinish() {

                    }
                });


    }
}
