/*
 * Profile update request carrying a single key field; SetProfileRpcResult adds no fields in
 * return.
 */
package com.syvonix.onboarding.bean.request;

import com.syvonix.service.foundation.network.BaseRpcNetworkRequest;

public class SetProfileRpcRequest extends BaseRpcNetworkRequest {
    public String key;
}
