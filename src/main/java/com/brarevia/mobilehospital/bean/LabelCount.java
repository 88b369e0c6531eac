/*
 * Serializable label paired with an int count that defaults to 0.
 */
package com.brarevia.mobilehospital.bean;

import java.io.Serializable;

public final class LabelCount implements Serializable {
    public String label;
    public int count;
}
