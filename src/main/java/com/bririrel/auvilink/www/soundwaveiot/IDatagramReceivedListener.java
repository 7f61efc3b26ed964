/*
 * Callback that ReceiveThread calls on its own thread for each parsed datagram.
 */
package com.bririrel.auvilink.www.soundwaveiot;

/**
 * 回调接口：收到数据
 */
public interface IDatagramReceivedListener {
    void onDatagramReceived(String sn, short cmd, String mac, byte result);
}
