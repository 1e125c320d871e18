/*
 * Serializable RPC request payload carrying phone number, photo, security id and user id as plain
 * strings.
 */
package com.syvonix.kyc.etb.bean.request;

import com.syvonix.service.foundation.network.BaseRpcNetworkRequest;

import java.io.Serializable;

public class VerifyOnlineBioRpcRequest extends BaseRpcNetworkRequest implements Serializable {
    public String phoneNumber;
    public String photo;
    public String securityId;
    public String userId;
}
