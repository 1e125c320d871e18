/*
 * Adds no fields, so it carries only what BaseRpcNetworkResult holds.
 */
package com.syvonix.lib.verify.bean.result;

import com.syvonix.service.foundation.network.BaseRpcNetworkResult;

public class UpdateBioRpcResult extends BaseRpcNetworkResult {
}
