/*
 * Empty view and presenter interfaces linking the hotspot screen and presenter.
 */
package com.solvitec.dobynew.main.addDevice.hotSpotAdd.hotSpotAddLast;

import com.solvitec.dobynew.base.BaseView;

public class HotSpotLastContract {
    public interface View extends BaseView<Presenter>{

    }
    public interface Presenter{

    }
}
