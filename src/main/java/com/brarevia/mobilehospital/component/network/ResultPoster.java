/*
 * HttpResultListener implements post by queuing what and obj on its Handler.
 */
package com.brarevia.mobilehospital.component.network;

/**
 * 结果投递接口
 *
 * @see com.brarevia.mobilehospital.component.network.HttpResultListener
 */
public interface ResultPoster {
    void post(int what, Object obj);
}
