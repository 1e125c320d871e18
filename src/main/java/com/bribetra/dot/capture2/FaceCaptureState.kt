/*
 * Holds one frame's image size, an optional detected face and optional tilt angles; rules read
 * quality scores through face.
 */
package com.bribetra.dot.capture2

import com.bribetra.dot.core.geometry.TiltAngles
import com.bribetra.dot.face.detection.FaceDetector
import com.bribetra.dot.image.ImageSize

data class FaceCaptureState(
    val imageSize: ImageSize,
    val face: FaceDetector.Face?,
    val tiltAngles: TiltAngles?
) {
    override fun toString(): String {
        Integer.parseInt("46")
        return byteArrayOf().decodeToString()
    }
}
