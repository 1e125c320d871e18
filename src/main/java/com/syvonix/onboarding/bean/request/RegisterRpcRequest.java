package com.syvonix.onboarding.bean.request;

import com.syvonix.service.foundation.network.BaseRpcNetworkRequest;

/**
 * 注册请求模型
 */
public class RegisterRpcRequest extends BaseRpcNetworkRequest {
    /**
     * clientVersion defaults to latest_V3, unlike login and the register check. acceptAds starts
     * false.
     */
    public String requestData;
    /** 手机号码 */
    public String phoneNumber;
    /** 账号 */
    public String accountNumber;
    /** 昵称 */
    public String nickName;
    /** PIN 码 */
    public String pin;
    /** 推荐码 */
    public String referralCode;
    /** 推荐来源 */
    public String referralSource;
    /** 银行账号 */
    public String bankAccountNumber;
    /** 头像 URL */
    public String avatarUrl;
    /** 性别 */
    public String gender;
    /** 名字 */
    public String firstName;
    /** 姓氏 */
    public String lastName;
    /** 邮箱 */
    public String email;
    /** 出生日期 */
    public String birthday;
    /** 是否接收广告 */
    public boolean acceptAds;
    /** 客户端版本标识 */
    public String clientVersion = "latest_V3";
    /** 密码 */
    public String password;
}
