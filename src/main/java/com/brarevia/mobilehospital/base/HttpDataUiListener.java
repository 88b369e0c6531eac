/*
 * Hands results from a background thread to a Callback on the thread whose Looper the Handler is
 * bound to. setData wraps an id and a payload in a Message and sends it through that Handler, and
 * handleMessage later picks one of three Callback methods by id. All three steps share one lock,
 * so once unregisterCallback has run, queued messages are dropped and any that still arrive are
 * ignored.
 */
package com.brarevia.mobilehospital.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class HttpDataUiListener implements HttpDataListener, Handler.Callback {

    private Handler mHandler;

    private Callback mCallback;

    private Object mSync = new Object();

    private boolean mCancled = false;

    public HttpDataUiListener(Callback ui) {
        Handler handler = new Handler(this);
        if (!Looper.myLooper().equals(handler.getLooper())) {
            throw new RuntimeException(
                    "Attach to wrong thread! You should create HttpResultListener in main thread!");
        }
        mHandler = handler;
        mCallback = ui;
    }

    /**
     * 从UI注销该监听器,以防内存泄露
     */
    public void unregisterCallback() {
        synchronized (mSync) {
            mHandler.removeCallbacksAndMessages(null);
            mCallback = null;
            mCancled = true;
        }
    }

    @Override
    public void setData(int msgId, Object data) {
        synchronized (mSync) {
            if (null != mHandler) {
                // obtainMessage sets obj to this listener; the next line replaces it with the
                // payload that handleMessage passes on.
                Message message = mHandler.obtainMessage(msgId, this);
                message.obj = data;
                mHandler.sendMessage(message);
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        synchronized (mSync) {
            if (mCancled || null == mCallback) {
                return false;
            }
            // Ids 0, 1 and 2 select success, connection failure and parse failure; any other id is
            // ignored.
            switch (msg.what) {
                case 0:// 连接成功，获得了正常的数据。
                    mCallback.onSucceed(msg.obj);
                    break;
                case 1:// 连接失败
                    mCallback.onConnectFailed();
                    break;
                case 2:// 非json或非特定数据格式
                    mCallback.onParseFailed();
                    break;
                default:
                    break;
            }
        }
        return false;
    }

    public static interface Callback {
        void onSucceed(Object result);

        void onConnectFailed();

        void onParseFailed();
    }
}
