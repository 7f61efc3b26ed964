/*
 * Single no-argument callback an implementer supplies to learn of completion.
 */
package com.bririrel.auvilink.www.soundwaveiot;

/**
 * 回调接口：发送配制信息结束
 */
public interface ISendConfigListener {
    void onSendConfigFinish();
}
