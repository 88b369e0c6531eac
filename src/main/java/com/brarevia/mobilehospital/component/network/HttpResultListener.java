/*
 * Worker threads call post(what, obj), which queues a Message on this listener's Handler;
 * handleMessage then runs on that Handler's Looper and calls onSuccess(obj) for what 0, onFailure
 * for 1 and onComplete for 2, ignoring any other code. One lock guards callback and cancelled, so
 * cancel, which clears queued messages and blocks all later dispatch, waits for any callback
 * already running.
 */
package com.brarevia.mobilehospital.component.network;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 将结果切换到创建本对象的线程，再交给回调
 */
public final class HttpResultListener implements Handler.Callback, ResultPoster {

    private Object lock = new Object();
    private boolean cancelled = false;
    private Handler handler;
    private ResultCallback callback;

    /**
     * <b>注意：</b> 必须在主线程创建<br/>
     * @param callback 回调
     */
    public HttpResultListener(ResultCallback callback) {
        // Handler(this) binds to the calling thread's Looper and makes this object its Callback,
        // so callbacks run on whichever thread constructs the listener.
        Handler handler = new Handler(this);
        if (Looper.myLooper().equals(handler.getLooper())) {
            this.handler = handler;
            this.callback = callback;
        } else {
            throw new RuntimeException("Attach to wrong thread! You should create HttpResultListener in main thread!");
        }
    }

    public final void cancel() {
        synchronized (lock) {
            handler.removeCallbacksAndMessages(null);
            callback = null;
            cancelled = true;
        }
    }

    @Override
    public final void post(int what, Object obj) {
        synchronized (lock) {
            if (handler != null) {
                Message message = handler.obtainMessage(what, this);
                message.obj = obj;
                handler.sendMessage(message);
            }
        }
    }

    @Override
    public final boolean handleMessage(Message msg) {
        // Runs on the looper of the thread that created this listener.
        synchronized (lock) {
            if (!cancelled && callback != null) {
                switch (msg.what) {
                    case 0:
                        callback.onSuccess(msg.obj);
                        break;
                    case 1:
                        callback.onFailure();
                        break;
                    case 2:
                        callback.onComplete();
                        break;
                }
            }
        }
        // Returning false lets Handler also run its own handleMessage, which does nothing for a
        // plain Handler.
        return false;
    }
}
