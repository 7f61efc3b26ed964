/*
 * Callback with no arguments that OpenGLDrawer invokes when a touch ends near where it began.
 */
package com.example.mirelia.network;

public interface OnSingleTouchListener {
    public void onSingleTouch();
}
