package com.solvitec.dobynew.push.hwPush.common.handler;

/**
 * CheckUpdateHandler
 */
public interface CheckUpdateHandler extends ICallbackCode {

}
