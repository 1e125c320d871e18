/*
 * Logout request that adds no fields to the base RPC request.
 */
package com.syvonix.profile.bean.request;

import com.syvonix.service.foundation.network.BaseRpcNetworkRequest;

public class LogoutRpcRequest extends BaseRpcNetworkRequest {
}
