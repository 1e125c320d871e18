/*
 * Request on BaseRpcNetworkRequest carrying a string-to-string profileData map with a key and a
 * walletType; the map is null until a caller assigns one.
 */
package com.syvonix.home.bean.request;

import com.syvonix.service.foundation.network.BaseRpcNetworkRequest;

import java.util.Map;

public class SetProfileRpcRequest extends BaseRpcNetworkRequest {
    public Map<String,String> profileData;
    public String key;
    public String walletType;
}
