/*
 * Registration response with session ID, client key, user ID and phone number; unlike
 * LoginRpcResult, it implements Serializable.
 */
package com.syvonix.onboarding.bean.result;

import com.syvonix.service.foundation.network.BaseRpcNetworkResult;

import java.io.Serializable;

public class RegisterRpcResult extends BaseRpcNetworkResult implements Serializable {
    public String sessionId;
    public String clientKey;
    public String userId;
    public String phoneNumber;
}
