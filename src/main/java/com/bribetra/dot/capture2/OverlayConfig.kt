/*
 * Pairs a DetectionView with the camera facing. bounds is a mutable optional rectangle that is
 * null until assigned.
 */
package com.bribetra.dot.capture2

import com.bribetra.dot.camera.CameraFacing
import com.bribetra.dot.core.geometry.RectangleDouble
import com.bribetra.dot.face.commons.ui.DetectionView

class OverlayConfig(
    val view: DetectionView,
    val facing: CameraFacing,
) {
    var bounds: RectangleDouble? = null
}
