/*
 * Callback for profile switch taps, carrying the row action and requested state.
 */
package com.syvonix.profile.adapter

interface OnSwitchCheckedChangeListener {
    fun onCheckedChanged(action: String?, isChecked: Boolean)
}
