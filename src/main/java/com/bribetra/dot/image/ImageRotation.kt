/*
 * Lists the four right-angle rotations with their degree values.
 */
package com.bribetra.dot.image

enum class ImageRotation(val degrees: Int) {
	NO_ROTATION(0),
	CLOCKWISE_90(90),
	CLOCKWISE_180(180),
	CLOCKWISE_270(270);

	companion object {
		@JvmStatic
		fun of(degrees: Int): ImageRotation {
			// Only the exact values 0, 90, 180 or 270 match, so 360 or -90 throws.
			return when (degrees) {
				CLOCKWISE_90.degrees -> CLOCKWISE_90
				CLOCKWISE_180.degrees -> CLOCKWISE_180
				CLOCKWISE_270.degrees -> CLOCKWISE_270
				NO_ROTATION.degrees -> NO_ROTATION
				else -> throw IllegalArgumentException("Unsupported argument 'degrees': $degrees")
			}
		}
	}
}
