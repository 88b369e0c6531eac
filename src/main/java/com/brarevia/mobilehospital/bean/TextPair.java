/*
 * Two public strings set together by the constructor and changeable afterwards.
 */
package com.brarevia.mobilehospital.bean;

public final class TextPair {
    public String first;
    public String second;

    public TextPair(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
