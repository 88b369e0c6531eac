/*
 * Wraps a single businessData string as a bean with a public field, a getter and a setter; the
 * value stays null until set.
 */
package com.pingan.ai.request.biap.bean;

public class CheckPhotoKeyBean {

    public String businessData;

    public String getBusinessData() {
        return businessData;
    }

    public void setBusinessData(String businessData) {
        this.businessData = businessData;
    }
}
