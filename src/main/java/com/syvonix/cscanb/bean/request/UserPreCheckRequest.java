/*
 * RPC request that names a login id and the type of that id.
 */
package com.syvonix.cscanb.bean.request;

import com.syvonix.service.foundation.network.BaseRpcNetworkRequest;

public class UserPreCheckRequest extends BaseRpcNetworkRequest {
    public String loginId;
    public String loginType;
}
