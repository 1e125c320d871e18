package com.syvonix.onboarding.bean.result;

import com.syvonix.service.foundation.network.BaseRpcNetworkResult;

import java.util.List;
import java.util.Map;

/**
 * 登录响应模型
 */
public class LoginRpcResult extends BaseRpcNetworkResult {
    /** 会话 ID */
    public String sessionId;
    /** 客户端密钥 */
    public String clientKey;
    /** 用户 ID */
    public String userId;
    /** 国家代码 */
    public String countryCode;
    /** 手机号 */
    public String phoneNumber;
    /** 是否强制 KYC 更新 */
    public boolean forceUpdateKyc;
    /** 昵称 */
    public String nickName;
    /** 全名 */
    public String fullName;
    /** 安全ID */
    public String securityId;
    /** 扩展信息 */
    public Map<String, String> extMap;
    /** 剩余次数 */
    public int leftCount;
    /** 失败次数 */
    public int failedCount;
    /** 最大失败次数 */
    public int maxFailedCount;
    /** 锁定过期时间(秒) */
    public int lockedExpireSeconds;
    /** 头像 URL */
    public String avatarUrl;
    /** 名字 */
    public String firstName;
    /** 姓氏 */
    public String lastName;
    /** 邮箱是否已验证 */
    public boolean emailVerified;
    /** 是否启用生物识别 */
    public boolean biometricEnabled;
    /** 邮箱地址 */
    public String email;
    /** KYC 更新开关 */
    public boolean kycUpdateSwitch;
    /** KYC 更新提示信息 */
    public String kycUpdateMessage;

    /** 语言偏好是否已更新 */
    public boolean languageProfileUpdated;

    /** 验证方式 */
    public List<String> verificationMethods;
}
