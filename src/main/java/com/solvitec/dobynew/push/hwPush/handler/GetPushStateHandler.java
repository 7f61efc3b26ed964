package com.solvitec.dobynew.push.hwPush.handler;

import com.solvitec.dobynew.push.hwPush.common.handler.ICallbackCode;

/**
 * GetPushStateHandler
 */
public interface GetPushStateHandler extends ICallbackCode {

}
