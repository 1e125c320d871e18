/*
 * Binds the profile page list. Header sections show a title, and content rows show an icon and a
 * title plus extras chosen by the row's action: a biometrics switch, the current language name, a
 * version tip or a plain arrow. Tapping the biometrics switch does not change it directly, and the
 * tap is reported to the registered listener with the requested value.
 */
package com.syvonix.profile.adapter

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageButton
import com.syvonix.base.ext.applyBrandLayoutDirection
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.lib.user.UserInfoHelper
import com.syvonix.profile.R
import com.syvonix.profile.bean.MePageItemConfig
import com.syvonix.profile.bean.MePageItemType
import com.syvonix.util.LocaleUtil
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MePageAdapter(data: MutableList<MePageItemConfig>?) : BaseSectionQuickAdapter<MePageItemConfig, BaseViewHolder>(
    R.layout.item_profile_header, R.layout.item_profile_content, data) {
    /**
     * Set directly or through setOnSwitchCheckedChangeListener, and when null, switch taps do
     * nothing.
     */
    var switchListener: OnSwitchCheckedChangeListener? = null

    /**
     * Stays -1 until a biometrics row is bound, then holds that row's layout position from its
     * latest bind.
     */
    var biometricsPosition = -1

    override fun convert(holder: BaseViewHolder, item: MePageItemConfig) {
        holder.itemView.applyBrandLayoutDirection()

        item.data.item?.title?.let { holder.setText(R.id.tv_content, it) }
        item.data.item?.icon?.let {
            holder.getView<ImageView>(R.id.iv_profile_user_service)
                .setImageResource(it)
        }
        if (item.data.item?.action == MePageItemType.UPDATE_BIOMETRICS.action) {
            biometricsPosition = holder.layoutPosition
            holder.setGone(R.id.iv_arrow, true)
                .setGone(R.id.switch_compat, false)
                .setGone(R.id.txt_sub_title, false)
                .setText(R.id.txt_sub_title, context.getString(R.string.user_profile_log_in_easier_and_securely))

            holder.getView<AppCompatImageButton>(R.id.switch_compat).also {
                // A missing current user shows the switch unselected.
                it.isSelected = UserInfoHelper.getCurrentUserBean()?.enableBiometric == true
                it.setOnClickWithDelay {
                    // Reports the opposite of the current selection, so an unselected switch sends
                    // true, and isSelected is not changed here.
                    switchListener?.onCheckedChanged(
                        item.data.item?.action,
                        !it.isSelected
                    )
                }
            }
        }
        else if (item.data.item?.action == MePageItemType.LANGUAGES.action) {
            holder.setVisible(R.id.tv_end_content, true)
                .setText(
                    R.id.tv_end_content, context.getString(
                        if (LocaleUtil.isEnglish()) R.string.common_language_en else R.string.common_language_ara
                    )
                )
                .setGone(R.id.txt_sub_title, true)
                .setVisible(R.id.iv_arrow, true)
                .setGone(R.id.switch_compat, true)
        }
        else if (item.data.item?.action == MePageItemType.APP_VERSION.action) {
            val versionInfo = "1.0.44.0"
            holder.setVisible(R.id.iv_arrow, false)
                .setVisible(R.id.tv_tip, true)
                .setGone(R.id.txt_sub_title, true)
                .setText(R.id.tv_tip, versionInfo)
                .setGone(R.id.switch_compat, true)
        } else {
            // Hides the extras the other branches may have shown on a reused holder, including the
            // new label.
            holder.setGone(R.id.tv_tip, true)
                .setGone(R.id.switch_compat, true)
                .setGone(R.id.iv_new_label, true)
                .setVisible(R.id.iv_arrow, true)
                .setGone(R.id.tv_end_content, true)
                .setGone(R.id.txt_sub_title, true)
        }
    }

    override fun convertHeader(helper: BaseViewHolder, item: MePageItemConfig) {
        helper.itemView.applyBrandLayoutDirection()

        // A null header hides the title view, and the text is still set.
        helper.setGone(R.id.tv_header, item.data.header == null)
        helper.setText(R.id.tv_header, item.data.header)
    }

    fun setOnSwitchCheckedChangeListener(listener: OnSwitchCheckedChangeListener) {
        switchListener = listener
    }
}
