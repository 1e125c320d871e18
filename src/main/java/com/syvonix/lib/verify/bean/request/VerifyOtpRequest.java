/*
 * Minimal OTP check payload holding just phoneNumber and otpValue.
 */
package com.syvonix.lib.verify.bean.request;

import com.syvonix.service.foundation.network.BaseRpcNetworkRequest;

public class VerifyOtpRequest extends BaseRpcNetworkRequest {

    public String phoneNumber;
    public String otpValue;
}
