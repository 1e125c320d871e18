/*
 * Fields for sending an OTP to a phone number or email address. The class also implements
 * Serializable, and every field is a String that starts null.
 */
package com.syvonix.onboarding.bean.request;

import com.syvonix.service.foundation.network.BaseRpcNetworkRequest;

import java.io.Serializable;

/**
 * 发送 OTP 请求模型
 */
public class SendOtpRequest extends BaseRpcNetworkRequest implements Serializable {
    public String requestData;
    /** 服务码 */
    public String serviceCode;
    /** 手机号 */
    public String phoneNumber;
    /** 邮箱 */
    public String email;
    /** 账号信息 */
    public String accountNumber;
    /** OTP 类型 */
    public String otpType;
    /** 发送策略 */
    public String sendStrategy;
}
