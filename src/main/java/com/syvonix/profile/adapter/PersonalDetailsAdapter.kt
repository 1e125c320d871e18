/*
 * Shows personal details as title rows and content rows. A content row shows its value, or "-"
 * when it is null, and its visible flag chooses between a tip and an arrow. The mobile number row
 * is recognised by comparing its title with a string resource, and it gets a change tip and an end
 * icon.
 */
package com.syvonix.profile.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.syvonix.profile.R
import com.syvonix.profile.bean.PersonalDetailsData
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class PersonalDetailsAdapter(data: MutableList<PersonalDetailsData>?) :
    BaseMultiItemQuickAdapter<PersonalDetailsData, BaseViewHolder>(data) {
    init {
        // 0: title row, 1: content row
        addItemType(0, R.layout.item_personal_details_title)
        addItemType(1, R.layout.item_personal_details)
    }

    override fun convert(helper: BaseViewHolder, item: PersonalDetailsData) {
        when (helper.itemViewType) {
            0 -> helper.setText(R.id.tv_title, item.title)
            1 -> {
                // When visible is true the tip is shown and the arrow hidden; when it is false the
                // reverse.
                helper.setText(R.id.tv_title, item.title)
                    .setText(R.id.tv_content, item.content ?: "-")
                    .setGone(R.id.tv_tip, item.visible.not())
                    .setGone(R.id.iv_arrow, item.visible)


                // Rows are matched by their displayed title against a localized string, so the
                // match only works when the title was built from that same resource.
                when (item.title) {
                    context.getString(R.string.user_profile_personal_mobile_no_title) -> {
                        // The arrow setting above is overridden for this row, so tip and arrow are
                        // both shown when visible is true and both hidden when it is false.
                        helper.setGone(R.id.tv_end_icon, false)
                            .setGone(R.id.iv_arrow, item.visible.not())
                            .setText(
                                R.id.tv_tip,
                                context.getString(R.string.user_profile_personal_change)
                            )
                            .setTextColor(
                                R.id.tv_content,
                                ContextCompat.getColor(context, R.color.adw_color_content_secondary)
                            )
                    }

                    else -> {
                        // All other rows hide the tip and the end icon whatever visible is set to,
                        // and clear any compound drawables left on the content text.
                        helper.setGone(R.id.tv_tip, true)
                            .setGone(R.id.tv_end_icon, true)
                            .setTextColor(
                                R.id.tv_content,
                                ContextCompat.getColor(context, R.color.adw_color_content_secondary)
                            )
                        helper
                            .getView<TextView>(R.id.tv_content)
                            .setCompoundDrawablesRelativeWithIntrinsicBounds(
                                null, null, null, null
                            )
                    }
                }
            }
        }
    }
}
