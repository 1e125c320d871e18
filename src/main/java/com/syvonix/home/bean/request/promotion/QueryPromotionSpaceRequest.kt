/*
 * Promotion space request; spaceCodes lists which spaces to query and stays null when unset.
 */
package com.syvonix.home.bean.request.promotion

import com.syvonix.service.foundation.network.BaseRpcNetworkRequest

class QueryPromotionSpaceRequest : BaseRpcNetworkRequest() {
    var spaceCodes: List<String>? = null
}
