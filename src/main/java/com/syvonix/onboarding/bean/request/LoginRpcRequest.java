/*
 * Login request fields; clientVersion defaults to "latest_V2", the same value that
 * CheckUserRegisterRequest sends, while RegisterRpcRequest defaults to "latest_V3".
 */
package com.syvonix.onboarding.bean.request;

import com.syvonix.service.foundation.network.BaseRpcNetworkRequest;

/**
 * 登录请求模型
 */
public class LoginRpcRequest extends BaseRpcNetworkRequest {
    public String requestData;
    /** 登录标识 */
    public String loginId;
    /** 登录类型 */
    public String loginType;
    /** 登录凭证 */
    public String credentials;
    /** 安全ID */
    public String securityId;
    /** 验证答案 */
    public String verifyAnswer;
    /** 客户端版本标识 */
    public String clientVersion = "latest_V2";
}
