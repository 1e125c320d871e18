/*
 * Request on BaseRpcNetworkRequest holding a walletType and a primitive useCache flag that
 * defaults to true.
 */
package com.syvonix.home.bean.request;

import com.syvonix.service.foundation.network.BaseRpcNetworkRequest;

public class QueryTotalBalanceRequest extends BaseRpcNetworkRequest {
    public String walletType;
    public boolean useCache = true;
}
