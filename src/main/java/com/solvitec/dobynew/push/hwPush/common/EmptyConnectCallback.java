/*
 * Connect callback that ignores the client and only logs the prefix plus the code; prefix
 * "connect:" with code 0 logs "connect:0".
 */
package com.solvitec.dobynew.push.hwPush.common;

import com.huawei.hms.api.HuaweiApiClient;

public class EmptyConnectCallback implements IClientConnectCallback {
    private String msgPre;
    public EmptyConnectCallback(String msgPre){
        this.msgPre=msgPre;
    }

    @Override
    public void onConnect(int errorCode, HuaweiApiClient client) {
        HMSAgentLog.d(this.msgPre+errorCode);
    }
}
