/*
 * Describes one promotion space as fastjson parses it, including the ContentInfoDTO entries shown
 * inside that space.
 */
package com.syvonix.home.bean.data.promotion

import com.alibaba.fastjson.annotation.JSONField

class SpaceInfoDTO {

    @JSONField(name = "spaceCode")
    var spaceCode: String = ""

    @JSONField(name = "spaceStatus")
    var spaceStatus: Boolean = false

    @JSONField(name = "spaceTitle")
    var spaceTitle: String? = null

    @JSONField(name = "spaceDescription")
    var spaceDescription: String? = null

    @JSONField(name = "spaceBackGroundImageUrl")
    var spaceBackGroundImageUrl: String? = null

    @JSONField(name = "buttonText")
    var buttonText: String? = null

    @JSONField(name = "adjustToken")
    var adjustToken: String? = null

    @JSONField(name = "spaceRedirectUrl")
    var spaceRedirectUrl: String? = null

    /**
     * Starts as an empty mutable list, so code can iterate over it or add to it when the response
     * omits this key.
     */
    @JSONField(name = "contentInfos")
    var contentInfos: MutableList<ContentInfoDTO> = mutableListOf()

    /**
     * Nullable Boolean that starts as false, so callers must handle null as well as false.
     */
    @JSONField(name = "canDisplay")
    var canDisplay: Boolean? = false

    @JSONField(name = "extendInfo")
    var extendInfo: Map<String, String>? = null
}
