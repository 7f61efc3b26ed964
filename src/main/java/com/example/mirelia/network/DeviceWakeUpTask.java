/*
 * Runs device wake-up calls off the caller's thread. A lazily created singleton owns a cached
 * thread pool, and each execute call queues one CameraManager.weakUpBell call for the given device
 * id.
 */
package com.example.mirelia.network;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DeviceWakeUpTask {
    private static DeviceWakeUpTask mInstance;
    private        ExecutorService  mExecutor;

    public static DeviceWakeUpTask getInstance() {
        if (mInstance == null) {
            synchronized (DeviceWakeUpTask.class) {
                // The second null check runs under the class lock, so threads racing past the
                // first check create only one instance.
                if (mInstance == null)
                    mInstance = new DeviceWakeUpTask();
            }
        }

        return mInstance;
    }

    private DeviceWakeUpTask() {
        mExecutor = Executors.newCachedThreadPool();
    }

    public void execute(final String deviceId) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                CameraManager.weakUpBell(deviceId);
            }
        });
    }
}
