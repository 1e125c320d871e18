/*
 * Converts camera size descriptions into ImageSize and RotatedImageSize values.
 */
package com.bribetra.dot.camera2

import android.util.Size
import androidx.camera.core.ResolutionInfo
import com.bribetra.dot.image.ImageSize

fun toImageSize(size: Size): ImageSize {
    return ImageSize(size.width, size.height)
}

/**
 * Pairs the reported resolution with its rotation, for example 640x480 with 90 degrees, passing
 * width and height as reported.
 */
internal fun fromResolutionInfo(info: ResolutionInfo) = RotatedImageSize(toImageSize(info.resolution), info.rotationDegrees)

internal fun fromSizeInfo(format: PreviewFormat) = RotatedImageSize(format.size, format.rotation)
