package com.syvonix.onboarding.bean.request;

import com.syvonix.service.foundation.network.BaseRpcNetworkRequest;

import java.io.Serializable;

/**
 * 验证 OTP 请求模型
 */
public class VerifyOtpRpcRequest extends BaseRpcNetworkRequest implements Serializable {
    /** 服务码 */
    public String serviceCode;
    /** 发送策略 */
    public String sendStrategy;
    /** OTP 类型 */
    public String otpType;
    /** 事务 ID */
    public String transId;
    /** 安全 ID */
    public String securityId;
    /** 账号号码 */
    public String accountNumber;
    /** 手机号 */
    public String phoneNumber;
    /** 邮箱 */
    public String email;
    /** 验证码 */
    public String otpValue;
}
