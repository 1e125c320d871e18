/*
 * Holds one capture result: a BGR raw image, a detected face and its PlacedFrame.
 */
package com.bribetra.dot.capture2

import com.bribetra.dot.camera3.PlacedFrame
import com.bribetra.dot.face.detection.FaceDetector
import com.bribetra.dot.image.BgrRawImage

data class FaceSample(
    val image: BgrRawImage,
    val face: FaceDetector.Face,
    val details: PlacedFrame,
)
