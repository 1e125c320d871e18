/*
 * Request payload whose only field is a securityId string.
 */
package com.syvonix.lib.verify.bean.request;

import com.syvonix.service.foundation.network.BaseRpcNetworkRequest;

public class VerifyLocalBioRpcRequest extends BaseRpcNetworkRequest {

    public String securityId;
}
