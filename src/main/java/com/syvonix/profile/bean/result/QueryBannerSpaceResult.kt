/*
 * An RPC result that holds the list of banner spaces.
 */
package com.syvonix.profile.bean.result

import com.syvonix.profile.bean.promotion.BannerSpaceInfoDTO
import com.syvonix.service.foundation.network.BaseRpcNetworkResult
import com.alibaba.fastjson.annotation.JSONField

class QueryBannerSpaceResult : BaseRpcNetworkResult() {
    /**
     * The annotation pins the fastjson key to spaceInfoDTOs, so renaming the property leaves the
     * wire name unchanged.
     */
    @JSONField(name = "spaceInfoDTOs")
    var spaceInfoDTOs: List<BannerSpaceInfoDTO>? = null // 广告
}
