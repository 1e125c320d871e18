/*
 * Holds an RPC reply's security key and public key alongside the inherited base result fields.
 */
package com.syvonix.kyc.etb.bean.result;

import com.syvonix.service.foundation.network.BaseRpcNetworkResult;

public class GetPublicKeyRpcResult extends BaseRpcNetworkResult {
    /**
     * 安全码
     */
    public String securityKey;
    /**
     * 公钥
     */
    public String publicKey;
}
