/*
 * HttpResultListener calls these for message codes 0, 1 and 2, on its looper thread.
 */
package com.brarevia.mobilehospital.component.network;

public interface ResultCallback {
    void onSuccess(Object result);
    void onFailure();
    void onComplete();
}
