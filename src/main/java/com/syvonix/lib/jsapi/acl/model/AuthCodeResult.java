package com.syvonix.lib.jsapi.acl.model;

import com.syvonix.service.foundation.network.BaseRpcNetworkResult;

import java.util.List;

/**
 * Result of oauthAuthCodeApply. It adds an auth code, several phone number fields, a list of
 * verification methods and a long serverStartTime to the base RPC result.
 */
public class AuthCodeResult extends BaseRpcNetworkResult {
    public String authCode;
    public String state;
    public String phoneNumber;
    public List<String> verificationMethods;
    public String securityId;
    public String riskPhoneNumber;
    public String maskedPhoneNumber;
    public long serverStartTime;
}
