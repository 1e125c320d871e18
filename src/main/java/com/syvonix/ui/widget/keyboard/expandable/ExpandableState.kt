/*
 * Four steps of a sliding panel: two resting states and two in-motion states.
 */
package com.syvonix.ui.widget.keyboard.expandable

enum class ExpandableState {
    COLLAPSED, COLLAPSING, EXPANDED, EXPANDING
}
