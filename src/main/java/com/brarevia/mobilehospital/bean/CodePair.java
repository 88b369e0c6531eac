/*
 * Pairs a code with display text; both are public and initially null.
 */
package com.brarevia.mobilehospital.bean;

public final class CodePair {
    public String code;
    public String text;
}
