/*
 * Name and phone pair, both public and null until assigned.
 */
package com.brarevia.mobilehospital.bean;

public final class NamePhone {
    public String name;
    public String phone;
}
