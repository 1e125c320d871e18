/*
 * Maps OTP send strategies to the service code sent with them. Email and SMS variants of one flow
 * share a serviceCode and differ only in sendStrategy.
 */
package com.syvonix.lib.verify.constant;

public enum OtpSendStrategyEnum {
    VERIFY_EMAIL_OTP("VERIFY_EMAIL_OTP", "VERIFY_EMAIL", "verify email use EMAIL OTP"),

    RESET_PASSWORD("RESET_PASSWORD", "RESET_PASSWORD", "reset pin use SMS OTP "),
    RESET_PASSWORD_OTP("RESET_PASSWORD_OTP", "RESET_PASSWORD", "reset pin use EMAIL OTP"),

    MODIFY_PASSWORD("MODIFY_PASSWORD","MODIFY_PASSWORD","modify pin use SMS OTP"),
    MODIFY_PASSWORD_OTP("MODIFY_PASSWORD_OTP","MODIFY_PASSWORD","modify pin use EMAIL OTP"),

    MODIFY_EMAIL("MODIFY_EMAIL", "MODIFY_EMAIL", "modify email use SMS OTP"),
    MODIFY_EMAIL_OTP("MODIFY_EMAIL_OTP","MODIFY_EMAIL", "modify email use EMAIL OTP"),

    UPDATE_LOGIN_ID("UPDATE_LOGIN_ID","UPDATE_LOGIN_ID","change phoneNumber use SMS OTP"),
    UPDATE_LOGIN_ID_OTP("UPDATE_LOGIN_ID_OTP","UPDATE_LOGIN_ID","change phoneNumber use EMAIL OTP"),

    /**
     * Each constant's sendStrategy equals its own name, except REFUND_SMS, whose sendStrategy is
     * "AP_ACQUIRE".
     */
    REGISTER("REGISTER", "REGISTER", "REGISTER use  OTP"),
    BIND_CARD_SMS("BIND_CARD_SMS", "BIND_CARD", "user for bind card"),

    AP_LOGIN("AP_LOGIN", "AP_LOGIN", "AP_LOGIN use  OTP"),

    //Beneficiary
    ADD_WITHDRAW_SMS("ADD_WITHDRAW_SMS", "SMS_OTP", "ADD_WITHDRAW_SMS add beneficiary use SMS OTP"),
    /**
     * ADD_WITHDRAW_SMS and this constant share serviceCode "SMS_OTP", so only sendStrategy tells
     * them apart.
     */
    MODIFY_WITHDRAW_SMS("MODIFY_WITHDRAW_SMS", "SMS_OTP", "MODIFY_WITHDRAW_SMS add beneficiary use SMS OTP"),
    WITHDRAW_SMS("WITHDRAW_SMS","WITHDRAW_SMS","WITHDRAW_SMS withdraw use SMS OTP"),
    REFUND_SMS("AP_ACQUIRE", "AP_ACQUIRE", "REFUND_SMS refund use SMS OTP"),
    APPLY_KYB_SMS("APPLY_KYB_SMS", "APPLY_KYB", " apply kyb"),
    AP_PAYMENT("AP_PAYMENT","AP_PAYMENT","payment on cashier"),
    AP_AGREEMENT("AP_AGREEMENT","AP_AGREEMENT","sign agreement");


    private String sendStrategy;
    private String serviceCode;
    private String desc;

    OtpSendStrategyEnum(String sendStrategy, String serviceCode, String desc) {
        this.sendStrategy = sendStrategy;
        this.serviceCode = serviceCode;
        this.desc = desc;
    }

    public String getSendStrategy() {
        return sendStrategy;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    /**
     * Both strings must match exactly. For example, ("RESET_PASSWORD_OTP", "RESET_PASSWORD")
     * returns RESET_PASSWORD_OTP, while ("REFUND_SMS", "AP_ACQUIRE") returns null because that
     * constant's sendStrategy is "AP_ACQUIRE". No two constants share a pair, so at most one can
     * match, and null arguments or no match return null.
     */
    public static OtpSendStrategyEnum getOptSendStrategy(String sendStrategy, String serviceCode) {
        for (OtpSendStrategyEnum item : OtpSendStrategyEnum.values()) {
            if (item.getSendStrategy().equals(sendStrategy)
                    && item.getServiceCode().equals(serviceCode)) {
                return item;
            }
        }
        return null;
    }
}
