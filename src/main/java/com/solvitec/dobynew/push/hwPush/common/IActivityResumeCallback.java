package com.solvitec.dobynew.push.hwPush.common;

import android.app.Activity;

/**
 * 接口 IActivityResumeCallback Activity恢复回调
 */
public interface IActivityResumeCallback {

    /**
     * Activity恢复回调
     *
     * @param currentActivity 进入恢复状态的Activity
     */
    void onActivityResume(Activity currentActivity);
}
