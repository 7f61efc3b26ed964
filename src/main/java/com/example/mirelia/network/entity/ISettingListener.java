/*
 * Callback for a settings request: onSuccess gets the command code and its typed result, and
 * onFailure gets an error message.
 */
package com.example.mirelia.network.entity;

public interface ISettingListener<T> {
    void onSuccess(int cmd,T t);
    void onFailure(String errorMsg);
}
