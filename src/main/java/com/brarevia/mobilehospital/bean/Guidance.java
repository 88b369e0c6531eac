/*
 * Serializable base record; since BaseRecord is not Serializable, inherited fields return to their
 * defaults after deserialization.
 */
package com.brarevia.mobilehospital.bean;

import java.io.Serializable;

public final class Guidance extends BaseRecord implements Serializable {
    public String heading;
    public String body;
    public String pictureUrl;
    public String link;
}
