/*
 * Password-change request carrying old, new and plain password fields plus scenario, security ID
 * and phone number; all of them start null.
 */
package com.syvonix.onboarding.bean.request;

import com.syvonix.service.foundation.network.BaseRpcNetworkRequest;

/**
 * 修改密码的请求
 */
public class ModifyPwdRpcRequest extends BaseRpcNetworkRequest {
    public String oldPassword;
    public String newPassword;
    public String password;
    public String scenario;
    public String securityId;
    public String phoneNumber;
}
