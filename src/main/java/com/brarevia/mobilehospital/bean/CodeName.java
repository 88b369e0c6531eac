/*
 * Pairs a code with a name; both are public and initially null.
 */
package com.brarevia.mobilehospital.bean;

public final class CodeName {
    public String code;
    public String name;
}
