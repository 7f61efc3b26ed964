package com.solvitec.dobynew.push.hwPush.common.handler;

/**
 * ICallbackCode
 */
public interface ICallbackCode {
    /**
     * 回调
     *
     * @param code 回调码
     */
    void onResult(int code);

}
