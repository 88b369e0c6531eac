/*
 * The intent is transient, so it comes back null after deserialization.
 */
package com.brarevia.mobilehospital.bean;

import android.content.Intent;

import java.io.Serializable;

public final class LaunchTarget implements Serializable {
    public String title;
    public int requestCode;
    public transient Intent intent;
}
