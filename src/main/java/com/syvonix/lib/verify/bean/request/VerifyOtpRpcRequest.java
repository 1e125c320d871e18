/*
 * Wider OTP verify payload than VerifyOtpRequest. It adds account, email, otpType, serviceCode,
 * transId, securityId and sendStrategy fields.
 */
package com.syvonix.lib.verify.bean.request;

import com.syvonix.service.foundation.network.BaseRpcNetworkRequest;

public class VerifyOtpRpcRequest extends BaseRpcNetworkRequest {

    public String otpValue;
    public String phoneNumber;
    public String accountNumber;
    public String email;
    public String otpType;
    public String serviceCode;
    public String transId;

    public String securityId;
    public String sendStrategy;
}
