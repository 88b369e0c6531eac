/*
 * Shared result and error fields for data classes to extend; every field defaults to a non-null
 * string.
 */
package com.brarevia.mobilehospital.base;

/**
 * @Project_Name:MobileHospital
 * @Intro:基础的信息类，用于每一个类继承
 */
public abstract class BaseInfo {
    public String resultCode = "0"; // 与appCode不同，这个是每条信息的结果码，0为成功
    public String errcode = "";//错误代码
    public String errdesc = "";//错误描述
    public String appCode = ""; // 结果码（0：失败，1：成功，2：查询数据库无数据返回）
    public String errorMsg = "";
}
