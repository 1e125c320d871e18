/*
 * Holds the same three fields as SetProfileRpcRequest, profileData, key and walletType, under a
 * separate request type on BaseRpcNetworkRequest.
 */
package com.syvonix.home.bean.request;

import com.syvonix.service.foundation.network.BaseRpcNetworkRequest;

import java.util.Map;

public class SetSelectAccountRequest extends BaseRpcNetworkRequest {
    public Map<String,String> profileData;
    public String key;
    public String walletType;
}
