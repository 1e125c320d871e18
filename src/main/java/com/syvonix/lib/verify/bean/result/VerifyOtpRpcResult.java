/*
 * OTP verify result with three int counters, each explicitly starting at 0.
 */
package com.syvonix.lib.verify.bean.result;

import com.syvonix.service.foundation.network.BaseRpcNetworkResult;

public class VerifyOtpRpcResult extends BaseRpcNetworkResult {

    public int failedCount = 0;
    public int maxFailedCount = 0;
    public int leftCount = 0;

}
