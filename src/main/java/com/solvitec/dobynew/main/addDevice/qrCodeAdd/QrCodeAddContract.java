/*
 * Declares empty View and Presenter interfaces, with View tied to Presenter through BaseView.
 */
package com.solvitec.dobynew.main.addDevice.qrCodeAdd;

import com.solvitec.dobynew.base.BaseView;

public class QrCodeAddContract {
    public interface View extends BaseView<Presenter> {

    }

    public interface Presenter {

    }
}
