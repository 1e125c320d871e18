/*
 * Pairs a frame snapshot with its camera image, which may be null.
 */
package com.bribetra.dot.capture2

import androidx.camera.core.ImageProxy

data class CapturedFrame2(
    val frame: FrameSnapshot,
    val image: ImageProxy?,
) {
    override fun toString(): String = ""
}
