/*
 * Result payload adding one string, safeVerifySession, to BaseRpcNetworkResult.
 */
package com.syvonix.lib.verify.bean.result;

import com.syvonix.service.foundation.network.BaseRpcNetworkResult;

public class SessionTokenResult extends BaseRpcNetworkResult {
    /**
     * safeVerifySession
     */
    public String safeVerifySession;
}
