/*
 * Builds and shows a non-cancelable prompt dialog with a fixed style: a tip icon, a title, the
 * content, a primary button labelled by the caller and a "later" secondary button, stacked
 * vertically. Only the primary button gets a listener here, and it runs primaryClick.
 */
package com.syvonix.common.view

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import com.syvonix.lib.common.R
import com.syvonix.ui.widget.dialog.AdwDialog
import com.syvonix.ui.widget.util.UiUtil
import com.syvonix.util.SecureUtils

class DialogUtil {

    companion object {

        const val confirmActionId = "DEFAULT_BUTTON_ACTION_ID_CONFIRM"
        const val cancelActionId = "DEFAULT_BUTTON_ACTION_ID_CANCEL"

        fun showDialog(
            context: Context, title: String, content: String,
            primaryBtnText: String,
            primaryClick: () -> Unit
        ) {
            val dialog = AdwDialog.Builder(context)
                .setCancelable(false)
                .setIcon(0, R.drawable.ic_new_prompt_tip)
                .setCornerRadius(40)
                .setTitleAppearance(R.style.adw_headline_bold)
                .setTitleColor(context.getColor(R.color.adw_color_content_primary))
                .setContentColor(context.getColor(R.color.adw_color_content_primary))
                .setContentAppearance(R.style.adw_body_regular)
                .setBackgroundColor(context.getColor(R.color.adw_color_foundation_white))
                .setContent(content)
                .setTitle(title)
                .setButtonOrientation(LinearLayout.VERTICAL)
                .setPrimaryText(primaryBtnText)
                .setSecondaryText(context.getString(R.string.btn_later))
                .setPrimaryListener {
                    primaryClick()
                }.build()
            // The secure flag is applied to the dialog window before the dialog is shown.
            SecureUtils.applySecureFlag(dialog.window)
            dialog.show()

            // The header icon is looked up after show() and then resized to 85 by 98 dp.
            // Reassigning layoutParams makes the view take the new size. If the view or its params
            // are absent, nothing changes.
            dialog.findViewById<ImageView>(R.id.img_head_icon)?.apply {
                layoutParams = layoutParams?.apply {
                    this.width = UiUtil.dpToPx(85f)
                    this.height = UiUtil.dpToPx(98f)
                }
            }
        }
    }
}
