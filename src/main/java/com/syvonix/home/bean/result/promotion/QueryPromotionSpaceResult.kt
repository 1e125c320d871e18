/*
 * Response body for the promotion space query, carrying the optional space list parsed from JSON
 * field "spaceInfoDTOs".
 */
package com.syvonix.home.bean.result.promotion

import com.syvonix.home.bean.data.promotion.SpaceInfoDTO
import com.syvonix.service.foundation.network.BaseRpcNetworkResult
import com.alibaba.fastjson.annotation.JSONField

class QueryPromotionSpaceResult : BaseRpcNetworkResult() {
    @JSONField(name = "spaceInfoDTOs")
    var spaceInfoDTOs: List<SpaceInfoDTO>? = null
}
