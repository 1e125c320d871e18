/*
 * Provides extension functions that find an IEmergencyMessageView in an Activity's or Fragment's
 * views, pass it a config, which shows it, and attach the two click callbacks. Each helper first
 * looks the view up by the fixed emergency_message_view id. If that id is missing or belongs to a
 * different view type, it falls back to a depth-first search of the hierarchy. When nothing is
 * found, or a Fragment has no view or gets a null config, the helper returns without effect.
 */
package com.syvonix.emergency.utils

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.syvonix.emergency.R
import com.syvonix.emergency.message.EmergencyMessageConfig
import com.syvonix.emergency.message.IEmergencyMessageView

fun Activity.showInActivity(
    config: EmergencyMessageConfig,
    emergencyClickListener: ((View, EmergencyMessageConfig) -> Unit)? = null,
    operationClickListener: ((View, EmergencyMessageConfig) -> Unit)? = null,
) {
    val view = findViewById<View?>(R.id.emergency_message_view)
    // An id that exists but belongs to another view type also falls through to the search.
    if (view == null || view !is IEmergencyMessageView) {
        val contentView = findViewById<View>(android.R.id.content)
        // The content view's rootView is the window's top view, so the search also covers views
        // outside the content area.
        val rootView = contentView?.rootView
        val emergencyMessage = rootView?.findEmergencyView()
        // With no message view found, the safe calls turn the config and both listeners into
        // no-ops.
        emergencyMessage?.updateConfig(config)
        emergencyMessage?.let {
            it.setEmergencyClickListener(emergencyClickListener)
            it.setOperationClickListener(operationClickListener)
        }
    } else {
        val emergencyMessage = view as IEmergencyMessageView
        emergencyMessage.updateConfig(config)
        // Listeners are replaced on each call, so passing null clears one and restores auto-close
        // behavior.
        emergencyMessage.setEmergencyClickListener(emergencyClickListener)
        emergencyMessage.setOperationClickListener(operationClickListener)
    }
}

fun Fragment.showInFragment(
    config: EmergencyMessageConfig? = null,
    emergencyClickListener: ((View, EmergencyMessageConfig) -> Unit)? = null,
    operationClickListener: ((View, EmergencyMessageConfig) -> Unit)? = null,
) {
    // A null config returns before any lookup, leaving any shown bar unchanged.
    if (config == null) {
        return
    }

    // This is null before the fragment creates its view or after the view is destroyed, and then
    // nothing happens.
    val rootView = view
    val view = rootView?.findViewById<View?>(R.id.emergency_message_view)
    if (view != null && view is IEmergencyMessageView) {
        val emergencyMessage = view as IEmergencyMessageView
        emergencyMessage.updateConfig(config)
        emergencyMessage.setEmergencyClickListener(emergencyClickListener)
        emergencyMessage.setOperationClickListener(operationClickListener)
    } else {
        // This is the same fragment view as rootView, searched depth-first instead of by id.
        val fragmentView = this@showInFragment.view
        fragmentView?.let {
            val emergencyMessage = it.findEmergencyView()
            emergencyMessage?.updateConfig(config)
            emergencyMessage?.let {
                it.setEmergencyClickListener(emergencyClickListener)
                it.setOperationClickListener(operationClickListener)
            }
        }
    }
}

/**
 * Depth-first search for the first [IEmergencyMessageView] in this view's hierarchy.
 */
fun View.findEmergencyView(): IEmergencyMessageView? {
    // A view that is itself a message view is returned before any children are checked.
    return when (this) {
        is IEmergencyMessageView -> this
        is ViewGroup -> {
            val childCount = this.childCount
            // This guard is needed because the do-while body would otherwise call getChildAt(0) on
            // an empty group.
            if (childCount > 0) {
                var i = 0
                do {
                    val child = this.getChildAt(i)
                    if (child != null) {
                        // Each child's whole subtree is searched before the next child; e.g. with
                        // children A and B, a match deep in A wins over B itself.
                        val emergencyMessage = child.findEmergencyView()
                        if (emergencyMessage != null) {
                            return emergencyMessage
                        }
                    }
                    ++i
                } while (i < childCount)
            }
            null
        }
        else -> null
    }
}
