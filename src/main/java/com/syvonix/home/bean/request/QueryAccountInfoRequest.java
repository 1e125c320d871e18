/*
 * Request on BaseRpcNetworkRequest whose one flag starts false rather than null.
 */
package com.syvonix.home.bean.request;

import com.syvonix.service.foundation.network.BaseRpcNetworkRequest;

public class QueryAccountInfoRequest extends BaseRpcNetworkRequest {
    public Boolean showBalanceFlag = false;
}
