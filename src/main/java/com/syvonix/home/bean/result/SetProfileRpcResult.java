/*
 * Empty subclass that adds no fields to BaseRpcNetworkResult, only a distinct type.
 */
package com.syvonix.home.bean.result;

import com.syvonix.service.foundation.network.BaseRpcNetworkResult;

public class SetProfileRpcResult extends BaseRpcNetworkResult {
}
