package com.solvitec.dobynew.login.recover;

import com.solvitec.dobynew.base.BaseView;

/**
 * FileName: RecoverPwdContract
 * Desc：RecoverPwd协议，类似MVP
 */

public class RecoverPwdContract {
    /**
     * MVP中的V
     */
    public interface View extends BaseView<Presenter>{

        /**
         * 验证码信息展示
         * @param isEnabled
         * @param showMsg
         */
        void setverifyCodeMsgShow(boolean isEnabled, String showMsg);

        /**
         * 提示信息展示
         * @param str
         */
        void showMsg(String str);

        /**
         * 页面成功跳转，信息提示展示
         * @param str
         */
        void showSuccessMsg(String str);
    }

    /**
     * MVP中的P
     */

    public interface Presenter{
        /**
         * 获取验证码，倒计时
         */
        void showTime();


        /**
         * 获取验证码
         * @param type 验证码类型
         * @param userAccount 用户账号
         */
        void getAuthCode(int type,String userAccount);


        /**
         * 提交恢复请求
         * @param userAccount
         * @param userPwd
         * @param authCode
         */
        void commitRecover(String userAccount,String userPwd,String authCode);
    }
}
