/*
 * Request payload on BaseRpcNetworkRequest that carries only a publicKeyScene string.
 */
package com.syvonix.lib.verify.bean.request;

import com.syvonix.service.foundation.network.BaseRpcNetworkRequest;

public class GetPublicKeyRpcRequest extends BaseRpcNetworkRequest {
    public String publicKeyScene;
}
