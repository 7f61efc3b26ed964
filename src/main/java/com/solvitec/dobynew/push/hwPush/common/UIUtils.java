/*
 * Reports whether an activity's window is fullscreen by testing the fullscreen bit in its window
 * layout flags.
 */
package com.solvitec.dobynew.push.hwPush.common;

import android.app.Activity;
import android.view.WindowManager;

/**
 * 类 UIUtils
 */
public final class UIUtils {

    /**
     * 判断Activity是否全屏状态
     *
     * @param activity 传入Activity
     * @return true:全屏;false:非全屏
     */
    public static boolean isActivityFullscreen(Activity activity) {
        int flag = activity.getWindow().getAttributes().flags;
        // The mask isolates that one bit, so any other flags set on the window don't change the
        // result.
        return (flag & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN;
    }
}
