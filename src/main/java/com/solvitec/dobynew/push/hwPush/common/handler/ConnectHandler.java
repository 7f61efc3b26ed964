package com.solvitec.dobynew.push.hwPush.common.handler;

/**
 * 定义连接回调监口
 *
 */
public interface ConnectHandler {
    /**
     * 回调
     *
     * @param result 回调码
     */
    void onConnect(int result);
}
