/*
 * Holds the detection view and camera facing for a capture, plus an optional detection region that
 * can be set later.
 */
package com.bribetra.dot.capture2

import com.bribetra.dot.camera.CameraFacing
import com.bribetra.dot.core.geometry.RectangleDouble
import com.bribetra.dot.face.commons.ui.DetectionView

internal class CameraDetectionConfig(
    val view: DetectionView,
    val facing: CameraFacing
) {
    var detectionRegion: RectangleDouble? = null
}
