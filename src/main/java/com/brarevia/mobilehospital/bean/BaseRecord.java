/*
 * Shared base fields; status starts as "0" and the text fields start as empty strings, so none is
 * null at construction.
 */
package com.brarevia.mobilehospital.bean;

public abstract class BaseRecord {
    public String status = "0";
    public String title = "";
    public String content = "";
    public String imageUrl = "";
    public String extra = "";
}
