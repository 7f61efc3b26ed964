package com.solvitec.dobynew.push.hwPush.handler;

import com.solvitec.dobynew.push.hwPush.common.handler.ICallbackCode;

/**
 * QueryAgreementHandler
 */
public interface QueryAgreementHandler extends ICallbackCode {

}
