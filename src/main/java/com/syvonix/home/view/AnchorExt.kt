/*
 * Describes an anchor as one of five directions plus integer X and Y offsets.
 */
package com.syvonix.home.view

interface AnchorExt {
    enum class Direction {
        START_CENTER, END, TOP, BOTTOM, START_TOP
    }

    val direction: AnchorExt.Direction
    val offsetX: Int
    val offsetY: Int
}
