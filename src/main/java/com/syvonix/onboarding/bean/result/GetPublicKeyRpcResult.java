/*
 * Response to GetPublicKeyRpcRequest, holding the public key and a security key.
 */
package com.syvonix.onboarding.bean.result;

import com.syvonix.service.foundation.network.BaseRpcNetworkResult;

public class GetPublicKeyRpcResult extends BaseRpcNetworkResult {
    public String publicKey;
    public String securityKey;
}
