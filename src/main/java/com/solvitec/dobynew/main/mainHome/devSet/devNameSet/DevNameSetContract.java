/*
 * Pairs the rename screen with its presenter: the presenter sends the rename, and the view's
 * showModifySucc is called once it succeeds.
 */
package com.solvitec.dobynew.main.mainHome.devSet.devNameSet;

import com.solvitec.dobynew.base.BaseView;

public class DevNameSetContract {

    public interface View extends BaseView<Presenter> {
        void showModifySucc();
    }

    public interface Presenter {
        void setDevName(String userId, String userPsw, String devId, String devPsw, String newName, String token);
    }

}
