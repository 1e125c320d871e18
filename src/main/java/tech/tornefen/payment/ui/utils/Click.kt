/*
 * Debounces clicks with one file-level flag shared by every view using this listener, so a handled
 * click blocks all of them for delayTime milliseconds.
 */
package tech.tornefen.payment.ui.utils

import android.view.View

private var isClickEnabled = true
private val enable = { isClickEnabled = true }

fun View.setOnDebouncedClickListener(delayTime: Long = 300, action: () -> Unit) {
    setOnClickListener { v ->
        if (isClickEnabled) {
            isClickEnabled = false
            v.postDelayed(enable, delayTime)
            action.invoke()
        }
    }
}
