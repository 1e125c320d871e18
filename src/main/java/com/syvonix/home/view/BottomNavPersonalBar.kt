/*
 * A bottom bar with five fixed destinations inflated from a layout, with no menu or selection
 * state. Each container's click is registered through setOnClickWithDelay and calls a private
 * handler, which invokes the matching optional callback.
 */
package com.syvonix.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.home.R

class BottomNavPersonalBar @kotlin.jvm.JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defaultStyleAttrs: Int = 0,
    defaultStyleRes: Int = 0,
) : RelativeLayout(context, attributeSet, defaultStyleAttrs, defaultStyleRes) {
    private val homeContainer: View
    private val appsContainer: View
    private val cardsContainer: View
    private val settingsContainer: View
    private val scanContainer: View
    /**
     * Public so callers can reach this view directly. It gets no click handler here.
     */
    val guideViewSetting: View

    /**
     * Each callback is optional, and a tap on its container does nothing while the callback is
     * null.
     */
    var homeClickCallback: (() -> Unit)? = null
    var appsClickCallback: (() -> Unit)? = null
    var cardsClickCallback: (() -> Unit)? = null
    var scanClickCallback: (() -> Unit)? = null
    var settingsClickCallback: (() -> Unit)? = null

    init {
        // The layout is attached to this view, so the lookups below search its inflated children.
        // They must run before the click handlers are set.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.home_bottom_nav_personal_bar, this)
        homeContainer = view.findViewById(R.id.nav_home_container)
        appsContainer = view.findViewById(R.id.nav_apps_container)
        cardsContainer = view.findViewById(R.id.nav_cards_container)
        settingsContainer = view.findViewById(R.id.nav_settings_container)
        scanContainer = view.findViewById(R.id.nav_scan_container)
        guideViewSetting = view.findViewById(R.id.guideView)
        homeContainer.setOnClickWithDelay { this.onHomeClick() }
        appsContainer.setOnClickWithDelay { this.onAppsClick() }
        cardsContainer.setOnClickWithDelay { this.onCardsClick() }
        settingsContainer.setOnClickWithDelay { this.onSettingsClick() }
        scanContainer.setOnClickWithDelay { this.onScanClick() }
    }

    private fun onHomeClick() {
        homeClickCallback?.invoke()
    }

    private fun onAppsClick() {
        appsClickCallback?.invoke()
    }

    private fun onCardsClick() {
        cardsClickCallback?.invoke()
    }

    private fun onSettingsClick() {
        settingsClickCallback?.invoke()
    }

    private fun onScanClick() {
        scanClickCallback?.invoke()
    }
}
