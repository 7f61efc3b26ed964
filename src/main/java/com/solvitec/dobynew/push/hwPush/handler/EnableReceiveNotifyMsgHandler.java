package com.solvitec.dobynew.push.hwPush.handler;

import com.solvitec.dobynew.push.hwPush.common.handler.ICallbackCode;

/**
 * EnableReceiveNotifyMsgHandler
 */
public interface EnableReceiveNotifyMsgHandler extends ICallbackCode {

}
