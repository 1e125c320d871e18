package com.bribetra.dot.camera2

import androidx.camera.core.MeteringPointFactory
import com.bribetra.dot.image.ImageSize

/**
 * Aggregates the image size, region and point factory used for metering.
 */
data class MeteringConfig(
  val imageSize: ImageSize? = null,
  val region: CameraBundle? = null,
  val pointFactory: MeteringPointFactory? = null,
) {
  val isComplete: Boolean
    get() = imageSize != null && region != null && pointFactory != null
}
