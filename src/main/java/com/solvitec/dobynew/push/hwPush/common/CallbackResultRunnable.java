/*
 * Holds a handler, a return code and a result of type R, and on run passes the code and result to
 * onResult, skipping the call when the handler is null.
 */
package com.solvitec.dobynew.push.hwPush.common;

import com.solvitec.dobynew.push.hwPush.common.handler.ICallbackResult;

public class CallbackResultRunnable <R> implements Runnable {
    private ICallbackResult<R> handlerInner;
    private int rtnCodeInner;
    private R resultInner;
    public CallbackResultRunnable(ICallbackResult<R> handler, int rtnCode, R result) {
        this.handlerInner= handler;
        this.rtnCodeInner=rtnCode;
        this.resultInner=result;
    }
    @Override
    public void run() {
        if(null != this.handlerInner){
            this.handlerInner.onResult(this.rtnCodeInner,this.resultInner);
        }
    }
}
