/*
 * View holder for one home banner page; binding only loads the item's background picture URL into
 * the banner image through GlideUtils.
 */
package com.syvonix.home.promotion.banner

import androidx.recyclerview.widget.RecyclerView
import com.syvonix.home.bean.data.promotion.ContentInfoDTO
import com.syvonix.home.databinding.ItemHomeBannerLayoutBinding
import com.syvonix.util.GlideUtils

class HomeBannerHolder(val binding: ItemHomeBannerLayoutBinding) : RecyclerView.ViewHolder(binding.root) {


    fun bindData(data: ContentInfoDTO) {
        val bg = data.contentBackGroundPicUrl
        GlideUtils.loadImage(binding.ivBanner, bg)
    }
}
