/*
 * Email verification request payload holding securityId, email, verifyAnswer and scenario as
 * public strings.
 */
package com.syvonix.lib.verify.bean.request;

import com.syvonix.service.foundation.network.BaseRpcNetworkRequest;

public class VerifyEmailRpcRequest extends BaseRpcNetworkRequest {
    public String securityId;
    public String email;
    public String verifyAnswer;
    public String scenario;
}
