/*
 * Callbacks an HTTP request uses to report the body size, read progress, the finished bytes, or an
 * error type and text.
 */
package com.brarevia.mobilehospital.base;

/**
 * 异步返回接口数据，需实现这些接口从网络线程切换到主线程
 */
public interface HttpListener {
    void onSetSize(int size);

    void onProgress(int progressNum);

    void onFinish(byte[] data);

    void onError(int errorType, String errorObj);
}
