/*
 * Request on BaseRpcNetworkRequest with two string keys and a primitive useCache flag that
 * defaults to true and can never be null.
 */
package com.syvonix.home.bean.request;

import com.syvonix.service.foundation.network.BaseRpcNetworkRequest;

public class QueryBalanceRequest extends BaseRpcNetworkRequest {
    public String encAccountNumber;
    public String walletType;
    public boolean useCache = true;
}
