/*
 * Serializable status label with an int count that defaults to 0.
 */
package com.brarevia.mobilehospital.bean;

import java.io.Serializable;

public final class StatusCount implements Serializable {
    public String status;
    public int count;
}
