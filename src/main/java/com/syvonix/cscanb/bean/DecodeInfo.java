/*
 * Holds the outcome of a decode: a business type, an outside business number and the BizData
 * details. bizType and outBizNo are public fields that also have accessors, so they can be changed
 * either way. bizData can be reached only through its accessors.
 */
package com.syvonix.cscanb.bean;

public class DecodeInfo {
    private BizData bizData;
    public String bizType;
    public String outBizNo;

    public BizData getBizData() {
        return this.bizData;
    }


    public String getBizType() {
        return this.bizType;
    }

    public String getOutBizNo() {
        return this.outBizNo;
    }

    public void setBizData(BizData bizData) {
        this.bizData = bizData;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public void setOutBizNo(String outBizNo) {
        this.outBizNo = outBizNo;
    }
}
