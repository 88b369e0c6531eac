/*
 * Public username and password fields, null until assigned, not Serializable.
 */
package com.brarevia.mobilehospital.bean;

public final class LoginInfo {
    public String username;
    public String password;
}
