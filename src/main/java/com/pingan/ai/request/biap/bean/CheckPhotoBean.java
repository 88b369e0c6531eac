/*
 * Carries the request fields for a live face check as a mutable, serializable bean. Each field is
 * public and also has a plain getter and setter, so callers may fill it either way. Nothing here
 * validates or links the fields to one another. Every string field starts as null, and only
 * faceType has a default.
 */
package com.pingan.ai.request.biap.bean;

import java.io.Serializable;

//人脸验证Bean
public class CheckPhotoBean implements Serializable {
    public String aab301;
    public String aac002;
    public String aac003;
    public String aac201;
    public String aae586;
    public String busiType;
    public String channelNo;
    public String faceTitle;
    /**
     * Starts at 1 rather than the int default of 0, so a bean whose setFaceType is never called
     * still carries 1.
     */
    public int faceType = 1;
    public String signNo;
    public String signSeq;
    public String token;

    public String getAab301() {
        return aab301;
    }

    public String getAac002() {
        return aac002;
    }

    public String getAac003() {
        return aac003;
    }

    public String getAac201() {
        return aac201;
    }

    public String getAae586() {
        return aae586;
    }

    public String getBusiType() {
        return busiType;
    }

    public String getChannelNo() {
        return channelNo;
    }

    public String getFaceTitle() {
        return faceTitle;
    }

    public int getFaceType() {
        return faceType;
    }

    public String getSignNo() {
        return signNo;
    }

    public String getSignSeq() {
        return signSeq;
    }

    public String getToken() {
        return token;
    }

    public void setAab301(String aab301) {
        this.aab301 = aab301;
    }

    public void setAac002(String aac002) {
        this.aac002 = aac002;
    }

    public void setAac003(String aac003) {
        this.aac003 = aac003;
    }

    public void setAac201(String aac201) {
        this.aac201 = aac201;
    }

    public void setAae586(String aae586) {
        this.aae586 = aae586;
    }

    public void setBusiType(String busiType) {
        this.busiType = busiType;
    }

    public void setChannelNo(String channelNo) {
        this.channelNo = channelNo;
    }

    public void setFaceTitle(String faceTitle) {
        this.faceTitle = faceTitle;
    }

    /**
     * Any int is accepted here, including 0 or negative values, because no range is enforced.
     */
    public void setFaceType(int faceType) {
        this.faceType = faceType;
    }

    public void setSignNo(String signNo) {
        this.signNo = signNo;
    }

    public void setSignSeq(String signSeq) {
        this.signSeq = signSeq;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
