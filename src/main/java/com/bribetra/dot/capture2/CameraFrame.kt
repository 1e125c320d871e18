package com.bribetra.dot.capture2

import androidx.camera.core.ImageProxy

// Pipeline result together with the optional camera image it belongs to.
internal data class CameraFrame(
    val result: PipelineResult,
    val image: ImageProxy?,
) {
    override fun toString(): String = kotlin.text.d0_2.v(ByteArray(0))
}
