package com.solvitec.dobynew.push.hwPush.common;

import com.huawei.hms.api.HuaweiApiClient;

/**
 * 定义Client连接回调监口
 *
 */
public interface IClientConnectCallback {
    /**
     * 回调
     *
     * @param result 结果码
     * @param client HuaweiApiClient
     */
    void onConnect(int result, HuaweiApiClient client);
}
