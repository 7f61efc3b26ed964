/*
 * A callback pair with no arguments: the caller learns only which method was called, and a failure
 * carries no reason.
 */
package com.example.mirelia.network.ddpush;

/**
 * Told whether a TCP command reached the push server.
 */
public interface OnTcpSendListener {
    void onSucceed();

    void onFailed();
}
