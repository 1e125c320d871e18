/*
 * Holds the business details of a decoded code: merchant and user identifiers, a checkout link,
 * three amount objects, request ids and flags for whether a tip or a reference is required. Every
 * accessor reads or writes its field directly, with no checks or conversion. Object fields stay
 * null and the three booleans stay false until they are set. Each boolean has both a get reader
 * and an is reader that return the same field.
 */
package com.syvonix.cscanb.bean;

public class BizData {
    private String avatarUrl;
    private String businessType;
    private String checkoutUrl;
    private String codeMode;
    /**
     * ExtendInfo declares no fields, so this holds either null or an object that carries no data.
     */
    private ExtendInfo extendInfo;
    private String merchantId;
    private String merchantName;
    private OriginalAmount originalAmount;
    /**
     * This string is separate from originalAmount, and setting one never changes the other, so
     * callers must keep them consistent themselves.
     */
    private String originalAmountValue;
    private String phoneNumber;
    private boolean refRequired;
    private String refTitle;
    /**
     * requestId and requestIdForOtc are independent, and neither setter touches the other.
     */
    private String requestId;
    private String requestIdForOtc;
    private boolean success;
    /**
     * Tip and total use separate types with matching fields, and nothing here computes one from
     * the other or from originalAmount.
     */
    private TipAmount tipAmount;
    private boolean tipRequired;
    private TotalAmount totalAmount;
    private String userId;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getBusinessType() {
        return businessType;
    }

    public String getCheckoutUrl() {
        return checkoutUrl;
    }

    public String getCodeMode() {
        return codeMode;
    }

    public ExtendInfo getExtendInfo() {
        return extendInfo;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public OriginalAmount getOriginalAmount() {
        return originalAmount;
    }

    public String getOriginalAmountValue() {
        return originalAmountValue;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    /**
     * Reads the same field as isRefRequired, so both readers always give the same result.
     */
    public boolean getRefRequired() {
        return refRequired;
    }

    public String getRefTitle() {
        return refTitle;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getRequestIdForOtc() {
        return requestIdForOtc;
    }

    /**
     * Reads the same field as isSuccess, so the two readers cannot disagree.
     */
    public boolean getSuccess() {
        return success;
    }

    public TipAmount getTipAmount() {
        return tipAmount;
    }

    /**
     * Reads the same field as isTipRequired.
     */
    public boolean getTipRequired() {
        return tipRequired;
    }

    public TotalAmount getTotalAmount() {
        return totalAmount;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isRefRequired() {
        return refRequired;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isTipRequired() {
        return tipRequired;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setCheckoutUrl(String checkoutUrl) {
        this.checkoutUrl = checkoutUrl;
    }

    public void setCodeMode(String codeMode) {
        this.codeMode = codeMode;
    }

    public void setExtendInfo(ExtendInfo extendInfo) {
        this.extendInfo = extendInfo;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setOriginalAmount(OriginalAmount originalAmount) {
        this.originalAmount = originalAmount;
    }

    public void setOriginalAmountValue(String originalAmountValue) {
        this.originalAmountValue = originalAmountValue;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setRefRequired(boolean refRequired) {
        this.refRequired = refRequired;
    }

    public void setRefTitle(String refTitle) {
        this.refTitle = refTitle;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setRequestIdForOtc(String requestIdForOtc) {
        this.requestIdForOtc = requestIdForOtc;
    }

    /**
     * success changes only through this setter; nothing in the class derives it from the other
     * fields.
     */
    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setTipAmount(TipAmount tipAmount) {
        this.tipAmount = tipAmount;
    }

    public void setTipRequired(boolean tipRequired) {
        this.tipRequired = tipRequired;
    }

    public void setTotalAmount(TotalAmount totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
