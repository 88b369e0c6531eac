package com.brarevia.mobilehospital.base;

/**
 * @Project_Name:MobileHospital
 * @Intro:定义网络请求结果处理的接口
 */
public interface HttpDataListener {
    /**
     * 接口定义，http运行结果发送给交互界面
     *
     * @param msg 返回消息号
     * @param arg 附带的返回数据
     */
    public void setData(int msg, Object arg);
}
