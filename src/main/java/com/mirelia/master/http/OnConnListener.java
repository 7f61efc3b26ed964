/*
 * Callbacks for one request; offline requests get onStart, onFailure, then onFinish.
 */
package com.mirelia.master.http;

public interface OnConnListener {

    void onSuccess(String s);

    void onFailure(int n, String s);

    void onStart();

    void onFinish();
}
