/*
 * Single-method callback that receives a face check's result bean.
 */
package hc.mhis.paic.com.essclibrary.listener;

import com.pingan.ai.request.biap.bean.CheckPhotoReultBean;

/**
 * 人脸识别结果回调
 */
public interface PingAnFaceLitener {

    void onResult(CheckPhotoReultBean checkPhotoReultBean);
}
