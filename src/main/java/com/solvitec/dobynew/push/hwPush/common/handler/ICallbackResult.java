package com.solvitec.dobynew.push.hwPush.common.handler;

/**
 * ICallbackResult
 */
public interface ICallbackResult<R> {
    /**
     * 回调
     *
     * @param code 回调码
     * @param r    回调结果
     */
    void onResult(int code, R r);
}
