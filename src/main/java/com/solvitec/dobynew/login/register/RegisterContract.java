/*
 * Pairs the register screen's View, which shows messages and the get-code button state, with the
 * Presenter that runs the countdown, requests codes and submits registrations.
 */
package com.solvitec.dobynew.login.register;

import com.solvitec.dobynew.base.BaseView;

public class RegisterContract {

    public interface View extends BaseView<Presenter> {

        void showMsg(String msg);

        void showSuccessMsg(String msg);

        void setverifyCodeMsgShow(boolean show, String msg);
    }

    public interface  Presenter {


        void showTime();


        void getAuthCode(int type, String userAccount);

        void commitRegister(String account, String pwd, String authCode);
    }
}
