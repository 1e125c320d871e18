/*
 * Biometric update request payload on BaseRpcNetworkRequest with three public strings.
 */
package com.syvonix.lib.verify.bean.request;

import com.syvonix.service.foundation.network.BaseRpcNetworkRequest;

public class UpdateBioRpcRequest extends BaseRpcNetworkRequest {
    public String pwdType;
    public String scene;
    public String password;

    /**
     * This is a primitive, so it is false unless set.
     */
    public boolean enableBiometric;
}
