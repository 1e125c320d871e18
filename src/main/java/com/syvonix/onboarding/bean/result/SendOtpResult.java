/*
 * Timing and length values returned after an OTP send; all four int fields start at 0.
 */
package com.syvonix.onboarding.bean.result;

import com.syvonix.service.foundation.network.BaseRpcNetworkResult;

public class SendOtpResult extends BaseRpcNetworkResult {
    public int expirySeconds;
    public int retrySendSeconds;
    public int remainSendCount;
    public int otpCodeLength;

    @Override
    public String toString() {
        // The text leaves out remainSendCount, for example SendOtpResult{expirySeconds=60,
        // retrySendSeconds=30, otpCodeLength=6}.
        return "SendOtpResult{" +
                "expirySeconds=" + expirySeconds +
                ", retrySendSeconds=" + retrySendSeconds +
                ", otpCodeLength=" + otpCodeLength +
                '}';
    }
}
