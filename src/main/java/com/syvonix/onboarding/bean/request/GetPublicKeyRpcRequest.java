/*
 * Asks for a public key for the scene named in publicKeyScene.
 */
package com.syvonix.onboarding.bean.request;

import com.syvonix.service.foundation.network.BaseRpcNetworkRequest;

public class GetPublicKeyRpcRequest extends BaseRpcNetworkRequest {
    public String publicKeyScene; //公钥场景
}
