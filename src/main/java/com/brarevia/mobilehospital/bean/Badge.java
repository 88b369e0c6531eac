/*
 * Holds a single text value, null until assigned.
 */
package com.brarevia.mobilehospital.bean;

public final class Badge {
    public String value;
}
