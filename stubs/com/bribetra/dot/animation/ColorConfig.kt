// Stands in for the face/document capture engine's internal class of this name, which is not in the tree:
// it tracks the instruction shown on the label; here it keeps nothing and lets every instruction show.
package com.bribetra.dot.animation

class ColorConfig {
    fun reset() {}

    fun shouldShow(instruction: Int?): Boolean = instruction != null
}
