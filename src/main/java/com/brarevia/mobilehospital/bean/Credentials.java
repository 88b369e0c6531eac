/*
 * Username and password pair held in private fields with plain accessors; unlike the Serializable
 * beans here, it does not implement Serializable.
 */
package com.brarevia.mobilehospital.bean;

public final class Credentials {
    private String username;
    private String password;

    public final String getUsername() {
        return this.username;
    }

    public final void setUsername(String username) {
        this.username = username;
    }

    public final String getPassword() {
        return this.password;
    }

    public final void setPassword(String password) {
        this.password = password;
    }
}
