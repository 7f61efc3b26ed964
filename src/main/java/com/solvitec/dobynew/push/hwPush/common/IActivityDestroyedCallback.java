package com.solvitec.dobynew.push.hwPush.common;

import android.app.Activity;

/**
 * 接口 IActivityDestroyedCallback Activity销毁回调
 */
public interface IActivityDestroyedCallback {

    /**
     * Activity销毁回调
     *
     * @param currentActivity 当前Activity，该Activity已经被销毁
     * @param overallActivity 所有Activity
     */
    void onActivityDestroyed(Activity currentActivity, Activity overallActivity);
}
