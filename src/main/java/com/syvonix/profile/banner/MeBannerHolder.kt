/*
 * Holds the inflated banner item binding and fills it by loading the entry's background picture
 * URL into the banner image through GlideUtils.
 */
package com.syvonix.profile.banner

import androidx.recyclerview.widget.RecyclerView
import com.syvonix.profile.bean.promotion.ContentInfoDTO
import com.syvonix.profile.databinding.ItemMeBannerLayoutBinding
import com.syvonix.util.GlideUtils

class MeBannerHolder(val binding: ItemMeBannerLayoutBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bindData(data: ContentInfoDTO) {
        GlideUtils.loadImage(binding.bannerImage, data.contentBackGroundPicUrl)
    }
}
