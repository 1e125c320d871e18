/*
 * Maps a banner space JSON object onto properties through fastjson, each JSONField name matching
 * its property. Its contentInfos list holds the ContentInfoDTO items belonging to the space, and
 * spaceStatus and canDisplay are flags on the space.
 */
package com.syvonix.profile.bean.promotion

import com.alibaba.fastjson.annotation.JSONField

class BannerSpaceInfoDTO {
    @JSONField(name = "adjustToken")
    var adjustToken: String? = null

    @JSONField(name = "buttonText")
    var buttonText: String? = null

    @JSONField(name = "extendInfo")
    var extendInfo: Map<String, String>? = null

    @JSONField(name = "spaceBackGroundImageUrl")
    var spaceBackGroundImageUrl: String? = null

    @JSONField(name = "spaceDescription")
    var spaceDescription: String? = null

    @JSONField(name = "spaceRedirectUrl")
    var spaceRedirectUrl: String? = null

    @JSONField(name = "spaceStatus")
    var spaceStatus: Boolean = false

    @JSONField(name = "spaceTitle")
    var spaceTitle: String? = null

    /**
     * Defaults to an empty string rather than null, so it can be read without a null check.
     */
    @JSONField(name = "spaceCode")
    var spaceCode: String = ""

    /**
     * Starts as an empty list, so iterating it needs no null check when JSON omits it.
     */
    @JSONField(name = "contentInfos")
    var contentInfos: List<ContentInfoDTO> = ArrayList<ContentInfoDTO>()

    /**
     * Nullable although it defaults to false, so readers must handle null as well.
     */
    @JSONField(name = "canDisplay")
    var canDisplay: Boolean? = false
}
