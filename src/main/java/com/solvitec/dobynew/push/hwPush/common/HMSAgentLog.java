/*
 * Sends the agent's debug and error messages to SLog under one fixed tag, so they can be filtered
 * together.
 */
package com.solvitec.dobynew.push.hwPush.common;

import com.superlog.SLog;

/**
 * Log of the HMS agent.
 */
public final class HMSAgentLog {
    private static final String TAG = "HMSAgent";

    public static void d(String log) {
        SLog.d(TAG, log);
    }

    public static void e(String log) {
        SLog.e(TAG, log);
    }
}
