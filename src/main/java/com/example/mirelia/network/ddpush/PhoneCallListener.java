/*
 * Keeps an inCall flag that handleCallState sets from TelephonyManager call states before
 * forwarding the state to PhoneStateListener.onCallStateChanged. Ringing sets the flag, idle
 * clears it, and off-hook leaves it unchanged, so an answered call still reads as in call.
 */
package com.example.mirelia.network.ddpush;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

public class PhoneCallListener extends PhoneStateListener {
    private boolean inCall;

    public boolean isInCall() {
        return inCall;
    }

    public void setInCall(boolean inCall) {
        this.inCall = inCall;
    }

    public void handleCallState(int state, String incomingNumber) {
        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE:
                this.setInCall(false);
                break;
            case TelephonyManager.CALL_STATE_RINGING:
                this.setInCall(true);
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                break;
        }

        super.onCallStateChanged(state, incomingNumber);
    }
}
