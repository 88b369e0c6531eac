package com.brarevia.mobilehospital.bean;

import java.io.Serializable;

public class UserInfo implements Serializable {
}
