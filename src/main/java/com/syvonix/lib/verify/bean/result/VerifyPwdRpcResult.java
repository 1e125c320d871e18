/*
 * Password verify result payload with three int fields.
 */
package com.syvonix.lib.verify.bean.result;

import com.syvonix.service.foundation.network.BaseRpcNetworkResult;

public class VerifyPwdRpcResult extends BaseRpcNetworkResult {
    public int failedCount;
    public int maxFailedCount;
    public int lockedExpireSeconds;

    /**
     * Unlike leftCount in VerifyOtpRpcResult, this one is a String, not an int.
     */
    public String leftCount;
    public String securityId;
}
