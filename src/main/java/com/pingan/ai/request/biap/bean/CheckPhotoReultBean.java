/*
 * Holds the response of a face check: a top-level code, a message code and a message, plus a
 * nested ResultBean with the sequence numbers, sign flag and URLs. Fields are public and mirrored
 * by getters and setters. The result field stays null until it is set.
 */
package com.pingan.ai.request.biap.bean;

public class CheckPhotoReultBean {

    public String msgCode;
    public String msg;
    public ResultBean result;
    /**
     * Defaults to "002" instead of null, so a bean created without a call to setCode still reports
     * that code.
     */
    public String code="002";

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getMsgCode() {
        return msgCode;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setMsgCode(String msgCode) {
        this.msgCode = msgCode;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Static and nested, so it can be created without an outer instance; all five of its strings
     * default to null.
     */
    public static class ResultBean {

        public String busiSeq;
        public String signSeq;
        public String signFlag;
        public String url;
        public String validFaceUrl;

        public String getBusiSeq() {
            return busiSeq;
        }

        public String getSignFlag() {
            return signFlag;
        }

        public String getSignSeq() {
            return signSeq;
        }

        public String getUrl() {
            return url;
        }

        public String getValidFaceUrl() {
            return validFaceUrl;
        }

        public void setBusiSeq(String busiSeq) {
            this.busiSeq = busiSeq;
        }

        public void setSignFlag(String signFlag) {
            this.signFlag = signFlag;
        }

        public void setSignSeq(String signSeq) {
            this.signSeq = signSeq;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setValidFaceUrl(String validFaceUrl) {
            this.validFaceUrl = validFaceUrl;
        }
    }
}
