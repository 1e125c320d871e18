package com.syvonix.onboarding.bean.result;

import com.syvonix.service.foundation.network.BaseRpcNetworkResult;

/**
 * 检查用户注册状态结果模型
 */
public class CheckUserRegistrationStatusResult extends BaseRpcNetworkResult {
    /** 动作标识 */
    public String action;
    /** OTP 通道 */
    public String otpChannel;
    /** 活动是否启用 */
    public boolean campaignEnabled;
    /** 过期秒数 */
    public int expirySeconds = 0;
    /** OTP 验证码长度 */
    public int otpCodeLength = 0;
    /** 重试发送秒数 */
    public int retrySendSeconds = 0;
    /** 用户名 */
    public String userName;
    /** 本地化手机号 */
    public String localPhoneNumber;
    /** 奖品名称 */
    public String prizeName;
}
