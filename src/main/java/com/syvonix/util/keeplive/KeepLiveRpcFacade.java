/*
 * Declares one remote call, bound to operation type ap.mobile.user.sessionRefresh and marked
 * SignCheck, that takes the base RPC request and result types.
 */
package com.syvonix.util.keeplive;

import com.syvonix.service.foundation.network.BaseRpcNetworkRequest;
import com.syvonix.service.foundation.network.BaseRpcNetworkResult;
import com.alipay.mobile.framework.service.annotation.OperationType;
import com.alipay.mobile.framework.service.annotation.SignCheck;

public interface KeepLiveRpcFacade {

    @OperationType("ap.mobile.user.sessionRefresh")
    @SignCheck
    BaseRpcNetworkResult refreshSession(BaseRpcNetworkRequest request);
}
