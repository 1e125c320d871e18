/*
 * Serializable request passed to AuthCodeFacade.oauthAuthCodeApply. All fields are public strings
 * filled by the caller, and scopes is one string rather than an array.
 */
package com.syvonix.lib.jsapi.acl.model;

import com.syvonix.service.foundation.network.BaseRpcNetworkRequest;

import java.io.Serializable;

public class AuthCodeRequest extends BaseRpcNetworkRequest implements Serializable {
    public String clientId;
    public String merchantId;
    public String subMerchantId;
    public String authId;
    public String state;
    public String scopes;
    public String securityId;
    public String appId;
    public String redirectUrl;
    public String requestId;
}
