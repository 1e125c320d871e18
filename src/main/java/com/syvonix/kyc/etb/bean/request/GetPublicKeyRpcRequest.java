/*
 * RPC request payload adding only a public key scene string.
 */
package com.syvonix.kyc.etb.bean.request;

import com.syvonix.service.foundation.network.BaseRpcNetworkRequest;

public class GetPublicKeyRpcRequest extends BaseRpcNetworkRequest {
    public String publicKeyScene;
}
