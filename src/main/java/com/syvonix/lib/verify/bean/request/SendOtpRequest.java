/*
 * Request payload for sending an OTP, with all fields public strings. Its sendStrategy and
 * serviceCode names match the pair that OtpSendStrategyEnum holds.
 */
package com.syvonix.lib.verify.bean.request;

import com.syvonix.service.foundation.network.BaseRpcNetworkRequest;

public class SendOtpRequest extends BaseRpcNetworkRequest {

    public String sendStrategy;
    public String otpType;
    public String requestData;
    public String serviceCode;
    public String phoneNumber;

    public String accountNumber;

    public String email;

    public String securityId;
}
