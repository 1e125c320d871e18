package com.syvonix.lib.jsapi.acl.model;

import com.syvonix.service.foundation.network.BaseRpcNetworkRequest;

import java.io.Serializable;

/**
 * Serializable request for oauthAuthConsult. It has no securityId or redirectUrl, and
 * miniProgramMeta is typed Object, so any value may be assigned.
 */
public class AuthConsultRequest extends BaseRpcNetworkRequest implements Serializable {
    public String clientId;
    public String merchantId;
    public String subMerchantId;
    public String authId;
    public String state;
    public String scopes;
    public Object miniProgramMeta;
    public String appId;
    public String requestId;
}
