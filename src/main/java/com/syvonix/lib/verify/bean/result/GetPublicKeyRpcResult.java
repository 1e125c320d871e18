/*
 * Result payload returning securityKey and publicKey strings on top of BaseRpcNetworkResult.
 */
package com.syvonix.lib.verify.bean.result;

import com.syvonix.service.foundation.network.BaseRpcNetworkResult;

public class GetPublicKeyRpcResult extends BaseRpcNetworkResult {
    public String securityKey;
    public String publicKey;

}
