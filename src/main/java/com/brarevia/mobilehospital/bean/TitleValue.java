/*
 * Title and value string pair, both public and initially null.
 */
package com.brarevia.mobilehospital.bean;

public final class TitleValue {
    public String title;
    public String value;
}
