/*
 * RPC request for agents inside a latitude/longitude box, filtered by contract type and merchant,
 * with flags for detail and GPS data.
 */
package com.syvonix.lib.jsapi.map.bean;

import com.syvonix.service.foundation.network.BaseRpcNetworkRequest;

public class AgentQueryRequest extends BaseRpcNetworkRequest {

    public String agentContractType;
    public boolean needDetail;
    public double maxLongitude;
    public boolean needGps;
    public String merchantId;
    public double minLongitude;
    public double maxLatitude;
    public double minLatitude;

}
