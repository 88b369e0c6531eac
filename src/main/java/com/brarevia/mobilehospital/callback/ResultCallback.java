/*
 * Callback interface that hands an asynchronous result back as an untyped Object.
 */
package com.brarevia.mobilehospital.callback;

/**
 * @Description: 结果回调接口
 */
public interface ResultCallback {
    public void onResult(Object result);
}
