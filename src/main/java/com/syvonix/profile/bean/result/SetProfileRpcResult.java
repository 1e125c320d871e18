/*
 * Result of setting a profile entry; it adds no fields to the base result.
 */
package com.syvonix.profile.bean.result;

import com.syvonix.service.foundation.network.BaseRpcNetworkResult;

public class SetProfileRpcResult extends BaseRpcNetworkResult {
}
