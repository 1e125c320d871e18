// Stand-in for the Alipay+ AC RPC SDK: the client environment sent in AC RPC requests.
package com.iap.ac.android.rpccommon.model.facade;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class MobileEnvInfo implements Serializable {
    public String tokenId;
    public String clientKey;
    public String umidToken;
    public String terminalType;
    public String osType;
    public String sourcePlatform;
    public String osVersion;
    public String appVersion;
    public String locale;
    public Map<String, String> extendInfo = new HashMap<>();
}
