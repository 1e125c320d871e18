/*
 * Shows a wrap-content dropdown under an anchor view with an add entry and an optional apply
 * entry, and highlights the anchor while the menu is open. On showPopup the anchor's plus icon
 * tint is saved into the shared tintList. The icon and the add_card_btn text are then recolored
 * with R.color.adw_ref_orange_orange_9, and the dismiss listener writes the saved tint back to
 * both and clears the showing flag. Each entry logs an analytics event through AdjustUtil, runs
 * the caller's callback and closes the menu. All state lives in the companion object, so one popup
 * reference, tint and flag are shared by all callers.
 */
package com.syvonix.home.dialog

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.syvonix.base.ext.setGone
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.base.ext.setVisible
import com.syvonix.home.R
import com.syvonix.ui.widget.util.UiUtil
import com.syvonix.util.AdjustEventToken
import com.syvonix.util.AdjustUtil

class CardPopup {

    companion object {
        private var popupWindow: PopupWindow? = null
        private var popupShowing: Boolean = false
        private var tintList: ColorStateList? = null

        fun loadTintColor(context: Context) : ColorStateList? {
            return ContextCompat.getColorStateList(context, R.color.adw_ref_orange_orange_9)
        }
        fun dismissPopup() {
            if (getPopupWindow()?.isShowing == true) getPopupWindow()?.dismiss()
        }

        private fun getTintList(): ColorStateList? = tintList
        private fun getPopupWindow(): PopupWindow? = popupWindow
        /**
         * Returns true from showPopup until the current window's dismiss listener runs.
         */
        fun isPopupShowing(): Boolean = popupShowing
        private fun applyTint(context: Context, showView: View, txvColor: ColorStateList?) {
            // Both lookups use safe calls, so an anchor lacking either view is recolored only
            // where the view exists.
            showView.findViewById<ImageView>(R.id.add_card_iv_plus)?.imageTintList =txvColor
            showView.findViewById<TextView>(R.id.add_card_btn)?.setTextColor(txvColor)
        }
        private fun setTintList(list: ColorStateList?) { tintList = list }
        private fun setPopupWindow(pw: PopupWindow?) { popupWindow = pw }
        private fun setPopupShowing(value: Boolean) { popupShowing = value }

        private fun onPopupDismissed(context: Context, showView: View) {
            applyTint(context, showView, getTintList())
            setPopupShowing(false)
        }

        private fun onAddClicked(addClick: (() -> Unit)?, v: View) {
            AdjustUtil.trackEvent(AdjustEventToken.ACCOUNT_ADDED_ADD_ACCOUNT)
            addClick?.invoke()
            popupWindow?.dismiss()
        }
        private fun onApplyClicked(applyClick: (() -> Unit)?, v: View) {
            AdjustUtil.trackEvent(AdjustEventToken.CARD_REQUESTED_BUTTON_CLICKED)
            applyClick?.invoke()
            popupWindow?.dismiss()
        }

        fun showPopup(
            context: Context,
            showView: View,
            showApply: Boolean?,
            addClick: (() -> Unit)?,
            applyClick: (() -> Unit)?
        ) {
            val layoutInflater = LayoutInflater.from(context)
            val popupView = layoutInflater.inflate(R.layout.popup_card, null)

            // Only an explicit false hides the apply entry and its divider; null or true shows
            // both.
            if (showApply == false) {
                popupView.findViewById<TextView>(R.id.txvApply).setGone()
                popupView.findViewById<View>(R.id.line).setGone()
            } else {
                popupView.findViewById<TextView>(R.id.txvApply).setVisible()
                popupView.findViewById<View>(R.id.line).setVisible()
            }

            setPopupWindow(PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            popupWindow?.isOutsideTouchable = true
            popupWindow?.isFocusable = true

            // The rtl view is shown only when UiUtil.isRtl reports the configuration as
            // right-to-left.
            if(UiUtil.isRtl(context.resources.configuration)) popupView.findViewById<View>(R.id.rtl).setVisible() else popupView.findViewById<View>(R.id.rtl).setGone()

            // The original tint must be captured before applyTint below overwrites it; otherwise
            // the dismiss listener would restore the highlight color instead of the anchor's own.
            setTintList(showView.findViewById<ImageView>(R.id.add_card_iv_plus).imageTintList)
            setPopupShowing(true)
            applyTint(context, showView, loadTintColor(context))

            val shownWindow = popupWindow
            shownWindow?.setOnDismissListener {
                onPopupDismissed(context ,showView)
                // Clears the shared reference only if it is still this window, so a popup replaced
                // by a later showPopup call does not null out its successor.
                if (getPopupWindow() === shownWindow) setPopupWindow(null)
            }

            popupView.findViewById<TextView>(R.id.txvAdd).setOnClickWithDelay {
                onAddClicked(addClick, it)
            }
            popupView.findViewById<TextView>(R.id.txvApply).setOnClickWithDelay {
                onApplyClicked(applyClick, it)
            }

            popupWindow?.showAsDropDown(showView)
        }
    }
}
