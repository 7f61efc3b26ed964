package com.solvitec.dobynew.push.hwPush.handler;

import com.solvitec.dobynew.push.hwPush.common.handler.ICallbackCode;

/**
 * GetTokenHandler
 */
public interface GetTokenHandler extends ICallbackCode {

}
