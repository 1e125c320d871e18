/*
 * Request on BaseRpcNetworkRequest where clientVersion defaults to "latest", while sourceFrom and
 * walletType stay null until a caller sets them.
 */
package com.syvonix.home.bean.request;

import com.syvonix.service.foundation.network.BaseRpcNetworkRequest;

public class QueryCardEntranceRequest extends BaseRpcNetworkRequest {
    public String clientVersion = "latest";
    public String sourceFrom;
    public String walletType;
}
