/*
 * Holds one promotion content entry that fastjson fills from the server response. Each JSONField
 * name matches its property name, and SpaceInfoDTO keeps a list of these in contentInfos.
 */
package com.syvonix.home.bean.data.promotion

import com.syvonix.home.bean.result.MobileMoneyView
import com.alibaba.fastjson.annotation.JSONField

class ContentInfoDTO {

    @JSONField(name = "contentId")
    var contentId: String = ""

    /**
     * Starts as false, so an absent key reads the same as a false value.
     */
    @JSONField(name = "contentStatus")
    var contentStatus: Boolean = false

    @JSONField(name = "contentType")
    var contentType: String? = null

    @JSONField(name = "contentTitle")
    var contentTitle: String? = null

    @JSONField(name = "contentDescription")
    var contentDescription: String? = null

    @JSONField(name = "contentBackGroundPicUrl")
    var contentBackGroundPicUrl: String? = null

    @JSONField(name = "adjustToken")
    var adjustToken: String? = null

    @JSONField(name = "buttonText")
    var buttonText: String? = null

    /**
     * Both time fields are nullable Long, so a missing value stays null rather than becoming zero.
     */
    @JSONField(name = "expiredTimeSeconds")
    var expiredTimeSeconds: Long? = null

    @JSONField(name = "activeTimeSeconds")
    var activeTimeSeconds: Long? = null

    @JSONField(name = "prizeType")
    var prizeType: String? = null

    /**
     * Parsed as a nested MobileMoneyView object, not as a plain number or string.
     */
    @JSONField(name = "amount")
    var amount: MobileMoneyView? = null

    @JSONField(name = "contentRedirectLink")
    var contentRedirectLink: String? = null

    @JSONField(name = "keyOffers")
    var keyOffers: String? = null

    @JSONField(name = "iconURL")
    var iconURL: String? = null

    /**
     * Free-form string-to-string map that stays null when the response omits it.
     */
    @JSONField(name = "extendInfo")
    var extendInfo: Map<String, String>? = null

}
