/*
 * Holds an ICallbackCode handler and a return code so the code can be delivered later when the
 * runnable runs; a null handler makes run do nothing.
 */
package com.solvitec.dobynew.push.hwPush.common;

import com.solvitec.dobynew.push.hwPush.common.handler.ICallbackCode;

public class CallbackCodeRunnable implements Runnable {
    private ICallbackCode handlerInner;
    private int rtnCodeInner;

    public CallbackCodeRunnable(ICallbackCode handler, int rtnCode) {
        this.handlerInner= handler;
        this.rtnCodeInner=rtnCode;
    }
    @Override
    public void run() {
        if(null != this.handlerInner){
            this.handlerInner.onResult(this.rtnCodeInner);
        }
    }
}
