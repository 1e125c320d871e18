/*
 * A balance line with an eye toggle that shows the amount or a masked placeholder. Every state
 * change (visibility, text, error flag and auto-size config) funnels into updateDisplay, which
 * picks the icon and text. A toggle click flips visibility, redraws, then reports the new state
 * through balanceVisibleCallback. An error state from updateBalance overrides everything with
 * error text.
 */
package com.syvonix.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.syvonix.base.ext.TextViewAutoSizeConfig
import com.syvonix.base.ext.fitTextToOneLine
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.home.R

class HomeBalanceView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defaultStyleAttrs: Int = 0,
    defaultStyleRes: Int = 0
) : ConstraintLayout(context, attributeSet, defaultStyleAttrs, defaultStyleRes) {

    private val visibleToggle: ImageView
    private val balanceTextView: TextView

    private var balanceVisible = false
    private var balanceText: String? = null
    private var showError = false
    private var autoSizeConfig: TextViewAutoSizeConfig? = null

    // true: balance is visible
    var balanceVisibleCallback: ((Boolean) -> Unit)? = null

    /**
     * Sets visibility without calling balanceVisibleCallback; only toggle clicks report changes.
     */
    fun setInitVisible(visible: Boolean) {
        balanceVisible = visible
        updateDisplay()
    }

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.wallet_balance_layout, this)
        visibleToggle = root.findViewById(R.id.balance_visible_toggle)
        balanceTextView = root.findViewById(R.id.tv_balance)
        visibleToggle.setOnClickWithDelay {
            balanceVisible = !balanceVisible
            updateDisplay()
            balanceVisibleCallback?.invoke(balanceVisible)
        }
    }

    private fun updateDisplay() {
        if (showError) {
            // Error forces the hidden state, so once the error clears the balance stays masked
            // until the user toggles it or setInitVisible is called.
            balanceVisible = false
            visibleToggle.setImageResource(R.drawable.ic_visible_off)
            balanceTextView.text = resources.getText(R.string.balance_error_text_2)
        } else {
            // Covers updateDisplay running before any updateBalance, for example from
            // setInitVisible, when no config has been supplied yet.
            if (autoSizeConfig == null) {
                autoSizeConfig = TextViewAutoSizeConfig()
            }
            visibleToggle.setImageResource(if (balanceVisible) R.drawable.ic_visible_on else R.drawable.ic_visible_off)
            // If visible but no balance has arrived yet, the default placeholder string is shown;
            // if hidden, the mask string is shown.
            balanceTextView.fitTextToOneLine(
                balance = if (balanceVisible) balanceText ?: resources.getText(R.string.balance_default_text)
                    .toString() else resources.getText(R.string.balance_hide_text_2).toString(),
                config = autoSizeConfig ?: TextViewAutoSizeConfig()
            )
        }
    }

    /**
     * Every call replaces the stored text, error flag and config together, then redraws
     * immediately.
     */
    fun updateBalance(balanceTx: CharSequence, showError: Boolean, config: TextViewAutoSizeConfig) {
        balanceText = balanceTx.toString()
        this.showError = showError
        this.autoSizeConfig = config
        updateDisplay()
    }
}
