/*
 * Keeps one shared byte counter, guarded by the instance lock. A report is made only from inside
 * recordFlow, so nothing is posted while no data arrives, however long the gap.
 */
package com.example.mirelia.network;

import android.os.Bundle;
import android.os.SystemClock;

import de.greenrobot.event.EventBus;

/**
 * Live-view counterpart of ReplayReader's flow count: sums the bytes received and, about once a
 * second, posts "com.auvilink.flow.rate" with the rate in kbit/s.
 */
public class FlowMonitor {
    private static FlowMonitor instance = new FlowMonitor();
    private int byteCount = 0;
    private long lastFlowTime = SystemClock.uptimeMillis();

    public static FlowMonitor getInstance() {
        return instance;
    }

    public synchronized void recordFlow(int bytes, short opCode) {
        byteCount += bytes;
        long now = SystemClock.uptimeMillis();
        // Fires only when strictly more than 1000 ms have passed, so a report can cover a longer
        // stretch than a second.
        if (now - lastFlowTime > 1000) {
            lastFlowTime = now;
            TestEvent event = new TestEvent("com.auvilink.flow.rate");
            Bundle bundle = new Bundle();
            // Divides before multiplying: 300000 bytes gives 300000 / 1024 = 292, then 2336.
            // Anything under 1024 bytes reports 0.
            bundle.putInt("flowRate", byteCount / 1024 * 8);
            event.set_bundle(bundle);
            EventBus.getDefault().post(event);
            // The counter restarts after each report, so each rate covers only the span since the
            // last one.
            byteCount = 0;
        }
    }
}
