/*
 * Links the upgrade screen and its presenter: the presenter requests a device upgrade by ID, and
 * the view exposes a success hook.
 */
package com.solvitec.dobynew.main.mainHome.devSet.firmUpgrade;

import com.solvitec.dobynew.base.BaseView;

public class FirmUpgradeContract {
    public interface View extends BaseView<FirmUpgradeContract.Presenter> {
        void showUpGradeSuccess();
    }
    public interface Presenter{
        void requestDeviceUpgrade(String mDeviceId);
    }
}
