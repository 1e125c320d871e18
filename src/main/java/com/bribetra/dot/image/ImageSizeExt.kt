package com.bribetra.dot.image

import com.bribetra.dot.camera3.Axis

fun ImageSize.rotate(rotation: ImageRotation): ImageSize = when (rotation) {
	ImageRotation.CLOCKWISE_90, ImageRotation.CLOCKWISE_270 -> ImageSize(width = height, height = width)
	ImageRotation.NO_ROTATION, ImageRotation.CLOCKWISE_180 -> this
}

fun ImageSize.getOrientation(): Axis = if (getWidthToHeightRatio() < 1) Axis.PORTRAIT else Axis.LANDSCAPE

fun ImageSize.getPixelCount(): Int = width * height

fun ImageSize.getWidthToHeightRatio(): Double = width.toDouble() / height

fun ImageSize.getHeightToWidthRatio(): Double = height.toDouble() / width

fun ImageSize.getAspectRatio(): Double = when (getOrientation()) {
	Axis.PORTRAIT -> getWidthToHeightRatio()
	Axis.LANDSCAPE -> getHeightToWidthRatio()
}

fun ImageSize.getMinSide(): Int = minOf(width, height)

fun ImageSize.getMaxSide(): Int = maxOf(width, height)

/** Scales a [distance] by the ratio of this image's minimum side to its width. */
fun ImageSize.scaleRelativeToWidth(distance: Double): Double = distance * getMinSide() / width
