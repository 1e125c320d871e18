/*
 * Maps one content item of a banner space from JSON through fastjson. It carries texts, images, a
 * redirect link, a status flag, an expiry and an amount typed as MobileMoneyView.
 */
package com.syvonix.profile.bean.promotion

import com.alibaba.fastjson.annotation.JSONField

class ContentInfoDTO {
    @JSONField(name = "adjustToken")
    var adjustToken: String? = null

    @JSONField(name = "amount")
    var amount: MobileMoneyView? = null

    @JSONField(name = "buttonText")
    var buttonText: String? = null

    @JSONField(name = "contentBackGroundPicUrl")
    var contentBackGroundPicUrl: String? = null

    @JSONField(name = "contentDescription")
    var contentDescription: String? = null

    @JSONField(name = "contentRedirectLink")
    var contentRedirectLink: String? = null

    /**
     * Primitive flag defaulting to false, never null.
     */
    @JSONField(name = "contentStatus")
    var contentStatus: Boolean = false

    @JSONField(name = "contentTitle")
    var contentTitle: String? = null

    @JSONField(name = "contentType")
    var contentType: String? = null

    /**
     * Expiry counted in seconds; stays null when the JSON omits it.
     */
    @JSONField(name = "expiredTimeSeconds")
    var expiredTimeSeconds: Long? = null

    @JSONField(name = "extendInfo")
    var extendInfo: Map<String, String>? = null

    @JSONField(name = "icon")
    var icon: String? = null

    /**
     * Defaults to an empty string rather than null.
     */
    @JSONField(name = "contentId")
    var contentId: String = ""
}
