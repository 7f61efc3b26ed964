/*
 * Pairs the motion screen with its presenter: the presenter sets or queries a device's sensitivity
 * level.
 */
package com.solvitec.dobynew.main.mainHome.devSet.devMotion;

import com.solvitec.dobynew.base.BaseView;

public class DevMotionContract {

    public interface View extends BaseView<Presenter>{

    }

    public interface Presenter{

        void setMoveInfo(String deviceId, int sensity);

        void searchMoveInfo(String deviceId);

    }

}
