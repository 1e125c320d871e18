/*
 * Result payload adding only a securityId string.
 */
package com.syvonix.lib.verify.bean.result;

import com.syvonix.service.foundation.network.BaseRpcNetworkResult;

public class VerifyLocalBioRpcResult extends BaseRpcNetworkResult {
    public String securityId;

}
