/*
 * Derives geometry from an image size: rotation swaps sides, and the ratios choose an orientation
 * axis.
 */
package com.bribetra.dot.image

import com.bribetra.dot.camera3.Axis

fun ImageSize.rotate(rotation: ImageRotation): ImageSize = when (rotation) {
	// Quarter turns swap sides, so 640x480 becomes 480x640.
	ImageRotation.CLOCKWISE_90, ImageRotation.CLOCKWISE_270 -> ImageSize(width = height, height = width)
	ImageRotation.NO_ROTATION, ImageRotation.CLOCKWISE_180 -> this
}

/**
 * Portrait sizes map to X, while square and landscape sizes map to Y.
 */
val ImageSize.orientation: Axis get() = if (widthToHeightRatio < 1) Axis.X else Axis.Y

val ImageSize.pixelCount: Int get() = width * height

val ImageSize.widthToHeightRatio: Double get() = width.toDouble() / height

val ImageSize.heightToWidthRatio: Double get() = height.toDouble() / width

/**
 * Divides the shorter side by the longer one, so the result is at most 1: both 480x640 and 640x480
 * give 0.75.
 */
val ImageSize.aspectRatio: Double get() = when (orientation) {
	Axis.X -> widthToHeightRatio
	Axis.Y -> heightToWidthRatio
}

val ImageSize.minSide: Int get() = minOf(width, height)

val ImageSize.maxSide: Int get() = maxOf(width, height)

/** Scales a [distance] by the ratio of this image's minimum side to its width. */
fun ImageSize.scaleRelativeToWidth(distance: Double): Double = distance * minSide / width
