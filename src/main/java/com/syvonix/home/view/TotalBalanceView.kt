/*
 * Shows a total balance that the user can reveal or mask with an eye icon, driven by two cached
 * flags: whether the balance is visible and whether loading it failed. Tapping the eye only flips
 * the visibility flag and reports the new value through onQueryTotalBalanceCallback; the text
 * views change only when the host then calls setData or showError. Depending on the flags, one of
 * three views shows: asterisks when masked, the fitted amount when visible, or a line when visible
 * but in error. initState resets both flags to the masked state and also runs during construction.
 */
package com.syvonix.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.syvonix.base.ext.TextViewAutoSizeConfig
import com.syvonix.base.ext.fitTextToOneLine
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.home.R

class TotalBalanceView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defaultStyleAttrs: Int = 0,
    defaultStyleRes: Int = 0,
) : ConstraintLayout(context, attributeSet, defaultStyleAttrs, defaultStyleRes) {

    private val container: ConstraintLayout
    private val eyeIcon: ImageView
    private val amountText: AppCompatTextView
    private val asteriskText: AppCompatTextView
    private val lineText: AppCompatTextView

    var onQueryTotalBalanceCallback: ((Boolean) -> Unit)? = null

    /**
     * Caches whether the total balance is currently visible.
     */
    private var balanceVisible: Boolean = false
    /**
     * Set by setData or showError; it only matters while balanceVisible is true, when it shows the
     * line instead of the amount.
     */
    private var hasError: Boolean = false

    /**
     * One config object reused for every fitTextToOneLine call on amountText.
     */
    private val autoSizeConfig = TextViewAutoSizeConfig()

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.total_banner_layout, this)
        container = root.findViewById(R.id.cl_total_balance)
        eyeIcon = root.findViewById(R.id.iv_home_total_balance_eye)
        amountText = root.findViewById(R.id.tv_home_total_balance_amount)
        asteriskText = root.findViewById(R.id.tv_home_total_balance_asterisk)
        lineText = root.findViewById(R.id.tv_home_total_balance_line)

        initState()
        onQueryTotalBalanceCallback = null
        eyeIcon.setOnClickWithDelay {
            // Flips the cached flag before invoking the callback, so the callback receives the new
            // state; from the masked start it receives true. No view is redrawn here.
            this.balanceVisible = !this.balanceVisible
            onQueryTotalBalanceCallback?.invoke(this.balanceVisible)
        }
    }

    /**
     * Restores the default hidden state for the total balance section.
     */
    fun initState() {
        balanceVisible = false
        hasError = false
        amountText.isVisible = false
        asteriskText.isVisible = true
        lineText.isVisible = false
        eyeIcon.setImageResource(R.drawable.ic_visible_off2)
        amountText.textAlignment = View.TEXT_ALIGNMENT_VIEW_END
    }

    /**
     * Applies the amount text or restores the hidden placeholder.
     *
     * Parameters that pass `null` keep the previous cached semantic state and only the
     * parameters supplied by the caller are updated.
     */
    fun setData(amount: String, showBalance: Boolean?, hasError: Boolean?) {
        // Example: after an eye tap has set balanceVisible to true, setData("1,200", null, false)
        // keeps that flag, clears the error and takes the amount branch below.
        showBalance?.let { this.balanceVisible = it }
        hasError?.let { this.hasError = it }
        if (this.balanceVisible) {
            if (this.hasError) {
                amountText.isVisible = false
                lineText.isVisible = true
                asteriskText.isVisible = false
            } else {
                amountText.isVisible = true
                asteriskText.isVisible = false
                lineText.isVisible = false
                // The amount string is applied only in this branch; while the balance is masked or
                // in error, it is ignored.
                amountText.fitTextToOneLine(amount, autoSizeConfig)
                eyeIcon.setImageResource(R.drawable.ic_visible_on2)
            }
        } else {
            amountText.isVisible = false
            asteriskText.isVisible = true
            lineText.isVisible = false
            eyeIcon.setImageResource(R.drawable.ic_visible_off2)
        }
    }

    fun setStyle(isBusiness: Boolean) {
        if (isBusiness) {
            container.setBackgroundResource(R.drawable.home_business_balance_total_skeleton_bg)
        } else {
            container.setBackgroundResource(R.drawable.home_personal_balance_total_skeleton_bg)
        }
    }

    fun showError() {
        amountText.isVisible = false
        lineText.isVisible = true
        asteriskText.isVisible = false
        // Setting both flags means a later setData with null for both keeps showing the line, and
        // the next eye tap flips balanceVisible to false and reports false.
        balanceVisible = true
        hasError = true
        eyeIcon.setImageResource(R.drawable.ic_visible_on2)
    }
}
