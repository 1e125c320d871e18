/*
 * Serializable row for a multi-type list, where itemType chooses between a title row (0) and a
 * content row (1, the default).
 */
package com.syvonix.profile.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

data class PersonalDetailsData(
    var title: String?,
    var content: String? = "",
    var visible: Boolean = true,
    override val itemType: Int = Personal_item_type_item
) :
    Serializable, MultiItemEntity {
    companion object {
        const val Personal_item_type_title = 0
        const val Personal_item_type_item = 1
    }
}
