/*
 * Presenter that only stores the context and view passed to its constructor; it adds no methods of
 * its own.
 */
package com.solvitec.dobynew.main.addDevice.hotSpotAdd.hotSpotAddLast;

import android.content.Context;

public class HotSpotLastPresenter implements HotSpotLastContract.Presenter {
    private Context mContext;
    private HotSpotLastContract.View mView;

    public HotSpotLastPresenter(Context mContext, HotSpotLastContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
    }
}
