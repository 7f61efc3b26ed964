/*
 * Both public methods go through show. It picks an application-level context, then shows the toast
 * directly when already on the main looper, or posts it to a handler bound to the main looper
 * otherwise.
 */
package com.solvitec.dobynew.untils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.solvitec.dobynew.base.LsvtApplication;

/**
 * Toasts that may be asked for from any thread (the camera replies arrive on its worker thread):
 * they are always shown on the main thread.
 */
public class ToastUtil {
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    public static void showToast(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showMessage(Context context, String msg) {
        show(context, msg, Toast.LENGTH_LONG);
    }

    private static void show(Context context, final String msg, final int duration) {
        // The toast uses the application context, so a queued toast holds no activity. A null
        // context falls back to the application.
        final Context ctx = context != null ? context.getApplicationContext() : LsvtApplication.getContext();
        // With no context at all, or a null message, nothing is shown and no error is raised.
        if (ctx == null || msg == null) {
            return;
        }
        // Only the main looper's thread shows the toast directly; from any other thread the same
        // work is posted there.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(ctx, msg, duration).show();
        } else {
            sHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(ctx, msg, duration).show();
                }
            });
        }
    }
}
