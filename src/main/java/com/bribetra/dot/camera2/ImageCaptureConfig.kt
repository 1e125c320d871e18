/*
 * Groups the output size, camera selection and metering point factory; toRequest passes those same
 * three values into a MeteringConfig.
 */
package com.bribetra.dot.camera2

import androidx.camera.core.MeteringPointFactory
import com.bribetra.dot.image.ImageSize

data class ImageCaptureConfig(
    val size: ImageSize,
    val selector: CameraBundle,
    val meteringPointFactory: MeteringPointFactory
) {
    fun toRequest() = MeteringConfig(size, selector, meteringPointFactory)

    /**
     * Replaces the generated data-class text, so logging an instance shows none of its fields.
     */
    override fun toString(): String = ByteArray(0).decodeToString()
}
