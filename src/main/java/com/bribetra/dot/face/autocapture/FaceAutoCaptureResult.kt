package com.bribetra.dot.face.autocapture

import com.bribetra.dot.face.detection.FaceDetector
import com.bribetra.dot.image.BgrRawImage

/** The result of face auto capture: the captured image, the face found in it and its template. */
class FaceAutoCaptureResult(
    val bgrRawImage: BgrRawImage,
    val face: FaceDetector.Face?,
    val faceTemplate: ByteArray,
)
