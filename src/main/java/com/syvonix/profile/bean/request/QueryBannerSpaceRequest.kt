/*
 * RPC request naming the banner spaces to fetch by their codes.
 */
package com.syvonix.profile.bean.request

import com.syvonix.service.foundation.network.BaseRpcNetworkRequest

class QueryBannerSpaceRequest : BaseRpcNetworkRequest() {

    /**
     * 空间编码列表
     */
    var spaceCodes: List<String>? = null

}
