/*
 * Holds one piece of text, null until assigned.
 */
package com.brarevia.mobilehospital.bean;

public final class Tip {
    public String text;
}
