package com.solvitec.dobynew.push.hwPush.common;

import android.app.Activity;

/**
 * 接口 IActivityPauseCallback Activity暂停回调
 */
public interface IActivityPauseCallback {

    /**
     * Activity暂停回调
     *
     * @param currentActivity 进入暂停状态的the Activity
     */
    void onActivityPause(Activity currentActivity);
}
