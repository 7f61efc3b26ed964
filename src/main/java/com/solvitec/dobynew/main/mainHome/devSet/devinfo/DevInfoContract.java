/*
 * Links the device-info screen and its presenter: the presenter starts a device query by ID, and
 * the view has a method to show the ID, firmware, storage, battery and producer values.
 */
package com.solvitec.dobynew.main.mainHome.devSet.devinfo;

import com.solvitec.dobynew.base.BaseView;

public class DevInfoContract {
    public interface View extends BaseView<Presenter> {
        void showView(String deviceid ,String firmversion ,String totalspace ,
                      String freespace , String battery, String producer);
    }
    public interface Presenter{
        void searchDeviceInfo(String mDeviceId);
    }
}
