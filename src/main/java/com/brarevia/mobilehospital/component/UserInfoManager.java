package com.brarevia.mobilehospital.component;

public class UserInfoManager {
}
