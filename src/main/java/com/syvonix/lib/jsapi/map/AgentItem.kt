/*
 * List row data; isSelected is outside the constructor, so equals ignores it.
 */
package com.syvonix.lib.jsapi.map

import com.syvonix.lib.jsapi.map.bean.MerchantNearDTO

data class AgentItem(val type: AgentItemType,val info: MerchantNearDTO? = null) {
    var isSelected = false
}
