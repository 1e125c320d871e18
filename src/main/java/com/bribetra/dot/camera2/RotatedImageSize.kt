package com.bribetra.dot.camera2

import com.bribetra.dot.image.ImageSize

/**
 * Image size paired with a rotation.
 */
internal data class RotatedImageSize(
  val imageSize: ImageSize,
  val rotation: Int,
)
