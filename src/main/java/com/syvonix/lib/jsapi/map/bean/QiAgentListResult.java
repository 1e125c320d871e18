/*
 * One page of nearby merchants returned by RPC, with a flag for further pages.
 */
package com.syvonix.lib.jsapi.map.bean;

import com.syvonix.service.foundation.network.BaseRpcNetworkResult;

import java.util.List;

public class QiAgentListResult extends BaseRpcNetworkResult {
    public boolean hasMore; /* 是否还有更多代理 */
    public List<MerchantNearDTO> merchantNearDTOs; /* 代理 */
}
