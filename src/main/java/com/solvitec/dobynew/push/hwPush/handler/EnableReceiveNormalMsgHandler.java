package com.solvitec.dobynew.push.hwPush.handler;

import com.solvitec.dobynew.push.hwPush.common.handler.ICallbackCode;

/**
 * EnableReceiveNormalMsgHandler
 */
public interface EnableReceiveNormalMsgHandler extends ICallbackCode {

}
