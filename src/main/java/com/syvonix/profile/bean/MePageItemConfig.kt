/*
 * Section list entry whose isHeader flag marks a header row above the profile data.
 */
package com.syvonix.profile.bean

import com.chad.library.adapter.base.entity.JSectionEntity

class MePageItemConfig(
    override val isHeader: Boolean,
    val data: MePageProfileData
) : JSectionEntity() {
}
