package com.brarevia.mobilehospital.bean;

public class ApiResponse extends BaseRecord {
}
