/*
 * Online biometric request payload with public string fields. Unlike the other request beans here,
 * it also implements Serializable.
 */
package com.syvonix.lib.verify.bean.request;

import com.syvonix.service.foundation.network.BaseRpcNetworkRequest;

import java.io.Serializable;

public class VerifyOnlineBioRpcRequest extends BaseRpcNetworkRequest implements Serializable {

    public String photo;
    public String biometricVersion;
    public String requestData;
    public String safeVerifySession;
    public String securityId;

    /**
     * Besides securityId, it also carries phoneNumber and userId.
     */
    public String phoneNumber;

    public String userId;
}
