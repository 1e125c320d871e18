/*
 * Holds the face modules to load and a detection confidence threshold.
 */
package com.bribetra.dot.face

import com.bribetra.dot.face.modules.DotFaceModule

/**
 * Threshold defaults to 0.06.
 */
data class DotFaceLibraryConfiguration(
    internal val modules: List<DotFaceModule>,
    val faceDetectionConfidenceThreshold: Double = 0.06
)
