/*
 * Online biometric result returning biometricCacheKey, an int leftCount and securityId.
 */
package com.syvonix.lib.verify.bean.result;

import com.syvonix.service.foundation.network.BaseRpcNetworkResult;

public class VerifyOnlineBioRpcResult extends BaseRpcNetworkResult {
    public String biometricCacheKey;
    public int leftCount;
    public String securityId;
}
