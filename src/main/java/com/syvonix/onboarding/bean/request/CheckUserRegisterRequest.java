/*
 * Request fields for a registration check by phone number; clientVersion defaults to "latest_V2"
 * and securityId starts null.
 */
package com.syvonix.onboarding.bean.request;

import com.syvonix.service.foundation.network.BaseRpcNetworkRequest;

public class CheckUserRegisterRequest extends BaseRpcNetworkRequest {
    public String action;
    public String requestData;
    public String phoneNumber;
    public String clientVersion = "latest_V2"; //定值
    public String loginType;
    public String securityId = null;
}
