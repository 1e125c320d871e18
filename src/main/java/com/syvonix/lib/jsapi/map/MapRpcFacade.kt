/*
 * Declares the remote map operations. Each one takes a single request bean and returns a single
 * response bean, and its OperationType annotation names the server operation it is sent as. Every
 * method also carries SignCheck. These are plain blocking functions, so the repository wraps each
 * call in executeRpc instead of exposing it directly.
 */
package com.syvonix.lib.jsapi.map

import com.syvonix.lib.jsapi.map.bean.AgentListResult
import com.syvonix.lib.jsapi.map.bean.AgentQueryRequest
import com.syvonix.lib.jsapi.map.bean.QiAgentListResult
import com.syvonix.lib.jsapi.map.bean.QiAgentQueryRequest
import com.syvonix.lib.jsapi.map.bean.QueryUserGeocodeRequest
import com.syvonix.lib.jsapi.map.bean.QueryUserGeocodeResponse
import com.syvonix.lib.jsapi.map.bean.UpdateMerchantLocationRequest
import com.syvonix.lib.jsapi.map.bean.UpdateMerchantLocationResp
import com.alipay.mobile.framework.service.annotation.OperationType
import com.alipay.mobile.framework.service.annotation.SignCheck

interface MapRpcFacade {

    @OperationType("ap.mobile.merchant.updateMerchantLocation")
    @SignCheck
    fun updateMerchantLocation(request: UpdateMerchantLocationRequest): UpdateMerchantLocationResp

    @OperationType("ap.mobile.user.queryGeocode")
    @SignCheck
    fun queryGeocode(request: QueryUserGeocodeRequest): QueryUserGeocodeResponse

    /**
     * Despite the detail-style operation name, this returns an AgentListResult.
     */
    @OperationType("ap.mobile.agent.queryDetail")
    @SignCheck
    fun queryDetail(request: AgentQueryRequest): AgentListResult

    @OperationType("ap.mobile.agent.queryMerchantListNearByLatAndLot")
    @SignCheck
    fun queryMerchantListNear(request: QiAgentQueryRequest): QiAgentListResult
}
