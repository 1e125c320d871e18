package com.syvonix.lib.jsapi.acl.model;

import com.syvonix.service.foundation.network.BaseRpcNetworkResult;

/**
 * Result of oauthAuthConsult. authed and silent are boxed Booleans that default to null, so
 * unboxing them without a null check can throw NullPointerException.
 */
public class AuthConsultResult extends BaseRpcNetworkResult {

    public Boolean authed;
    public String state;
    public String agreeStatements;
    public String appLogo;
    public String appName;
    public String phoneNumber;
    public String merchantName;
    public String merchantLogo;
    public String userDisplayName;
    public String contractDesc;
    public Boolean silent;
}
