/*
 * Search filter fields that all start as empty strings rather than null.
 */
package com.brarevia.mobilehospital.bean;

public final class FilterParams {
    public String keyword = "";
    public String city = "";
    public String dept = "";
    public String sort = "";
}
