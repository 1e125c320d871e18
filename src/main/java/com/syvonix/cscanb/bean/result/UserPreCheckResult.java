/*
 * RPC result that adds no fields to its base result type.
 */
package com.syvonix.cscanb.bean.result;

import com.syvonix.service.foundation.network.BaseRpcNetworkResult;

public class UserPreCheckResult extends BaseRpcNetworkResult {
}
