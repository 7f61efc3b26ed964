/*
 * Defines both sides of the password-change screen. The presenter sends the change, and the view
 * reports success or failure and ends the session.
 */
package com.solvitec.dobynew.main.mainMine.modifyDevPsw;

import com.solvitec.dobynew.base.BaseView;

public class ModifyDevPswContract {
    public interface Presenter{
        void modifyUserPsw(String userId, String oldPwd, String newPwd, String token, String appId);
    }

    public interface View extends BaseView<Presenter>{
        void ShowMoDifySuccess();

        void ShowMoDifyFailure();

        void onFinish();
    }
}
