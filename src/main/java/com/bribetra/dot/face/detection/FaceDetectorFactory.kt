/*
 * Hands out FaceDetector instances; each create call builds a new IfaceFaceDetector.
 */
package com.bribetra.dot.face.detection

import com.bribetra.dot.capture2.IfaceFaceDetector

object FaceDetectorFactory {

    @JvmStatic
    fun create(): FaceDetector {
        return IfaceFaceDetector()
    }
}
