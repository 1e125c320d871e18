/*
 * Models the banner promotion area's three states: loading, a list of content to show, or empty or
 * failed.
 */
package com.syvonix.home.page.home.personal

import com.syvonix.home.bean.data.promotion.ContentInfoDTO

sealed class BannerPromotionStatus {
    object Loading : BannerPromotionStatus()
    class Normal(val contentInfoDTO: List<ContentInfoDTO>) : BannerPromotionStatus()
    object EmptyOrError : BannerPromotionStatus()
}
