/*
 * Shows a full-width dropdown menu under an anchor view with an add entry and an optional apply
 * entry. Each entry logs an analytics event through AdjustUtil, runs the caller's callback and
 * then closes the menu. The companion object keeps one shared PopupWindow reference and a showing
 * flag, so callers use showPopup and dismissPopup without holding an instance. showPopup builds a
 * fresh window on every call, and that window's dismiss listener resets the flag and clears the
 * shared reference. Tapping the container background also closes the menu.
 */
package com.syvonix.home.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.syvonix.base.ext.setGone
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.base.ext.setVisible
import com.syvonix.home.R
import com.syvonix.util.AdjustEventToken
import com.syvonix.util.AdjustUtil

class CardNewPopup {

    companion object {
        /**
         * Holds the window from the latest showPopup call, or null after that window is dismissed;
         * the click handlers and dismissPopup act on this reference.
         */
        private var popupWindow: PopupWindow? = null
        private var popupShowing: Boolean = false

        private fun getPopupWindow(): PopupWindow? = popupWindow
        private fun setPopupWindow(pw: PopupWindow?) { popupWindow = pw }
        private fun setPopupShowing(value: Boolean) { popupShowing = value }

        fun dismissPopup() {
            // Does nothing when no popup exists or the popup is already hidden.
            if (getPopupWindow()?.isShowing == true) getPopupWindow()?.dismiss()
        }

        private fun onPopupDismissed() {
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

        private fun onContainerClicked(v: View) {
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
            val popupView = layoutInflater.inflate(R.layout.popup_card_new, null)

            // Only an explicit false hides the apply entry and its divider; null or true shows
            // both.
            if (showApply == false) {
                popupView.findViewById<TextView>(R.id.txvApply).setGone()
                popupView.findViewById<View>(R.id.line).setGone()
            } else {
                popupView.findViewById<TextView>(R.id.txvApply).setVisible()
                popupView.findViewById<View>(R.id.line).setVisible()
            }

            setPopupWindow(PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

            popupWindow?.isOutsideTouchable = true
            popupWindow?.isFocusable = true
            setPopupShowing(true)

            val shownWindow = popupWindow
            shownWindow?.setOnDismissListener {
                onPopupDismissed()
                // Clears the shared reference only if it still points at this window, so
                // dismissing an older popup after a newer showPopup call does not forget the newer
                // one.
                if (getPopupWindow() === shownWindow) setPopupWindow(null)
            }

            popupView.findViewById<TextView>(R.id.txvAdd).setOnClickWithDelay {
                onAddClicked(addClick, it)
            }
            popupView.findViewById<TextView>(R.id.txvApply).setOnClickWithDelay {
                onApplyClicked(applyClick, it)
            }
            popupView.findViewById<View>(R.id.add_view_container).setOnClickWithDelay {
                onContainerClicked(it)
            }

            popupWindow?.showAsDropDown(showView)
        }
    }
}
