package com.solvitec.dobynew.push.hwPush.handler;

import com.solvitec.dobynew.push.hwPush.common.handler.ICallbackCode;

/**
 * DeleteTokenHandler
 */
public interface DeleteTokenHandler extends ICallbackCode {

}
