package com.solvitec.dobynew.push.hwPush.common;

/**
 * 接口INoProguard:不混淆代码
 */
public interface INoProguard {
}
