/*
 * Keeps one shared instance, created on first access, whose stack collects activities as they are
 * pushed. popAllActivitys drains the stack newest first and finishes each activity that is still
 * open.
 */
package com.solvitec.dobynew.untils;

import android.app.Activity;

import java.util.Stack;

/**
 * The screens of one flow (adding a device), closed together when the flow ends.
 */
public class StackManager {
    private static StackManager instance;
    private final Stack<Activity> activityStack = new Stack<>();

    public static StackManager getStackManager() {
        if (instance == null) {
            instance = new StackManager();
        }
        return instance;
    }

    public void pushActivity(Activity activity) {
        activityStack.add(activity);
    }

    /** Finishes every pushed activity and forgets them. */
    public void popAllActivitys() {
        while (!activityStack.isEmpty()) {
            Activity activity = activityStack.pop();
            // Activities already finishing, or null entries, are not finished again but are still
            // removed from the stack.
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
