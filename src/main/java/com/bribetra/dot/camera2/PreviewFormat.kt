/*
 * Pairs a preview image size with its rotation value.
 */
package com.bribetra.dot.camera2

import com.bribetra.dot.image.ImageSize

data class PreviewFormat(
    val size: ImageSize,
    val rotation: Int
)
