/*
 * Email verify result with a securityId and a list of verificationMethods.
 */
package com.syvonix.lib.verify.bean.result;

import com.syvonix.service.foundation.network.BaseRpcNetworkResult;

import java.util.List;

public class VerifyEmailRpcResult extends BaseRpcNetworkResult {
    public String securityId;
    /**
     * This stays null unless it is assigned.
     */
    public List<String> verificationMethods;
}
