/*
 * Password verify request payload holding scenario, securityId and password strings.
 */
package com.syvonix.lib.verify.bean.request;

import com.syvonix.service.foundation.network.BaseRpcNetworkRequest;

public class VerifyPwdRpcRequest extends BaseRpcNetworkRequest {
    public String scenario;
    public String securityId;
    public String password;
}
