/*
 * Single-method callback that receives each new ExpandableState; being a fun interface, it can be
 * given as a lambda.
 */
package com.syvonix.ui.widget.keyboard.expandable

fun interface ExpandableStateListener {
    fun onStateChanged(newState: ExpandableState)
}
