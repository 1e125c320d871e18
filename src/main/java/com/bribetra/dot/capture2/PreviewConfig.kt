/*
 * Passes the camera facing, detection view and mirror flag to one SessionSerializer, built once at
 * construction and exposed as preview.
 */
package com.bribetra.dot.capture2

import com.bribetra.dot.camera.CameraFacing
import com.bribetra.dot.face.commons.ui.DetectionView

internal class PreviewConfig(
    cameraFacing: CameraFacing,
    detectionView: DetectionView,
    isMirror: Boolean,
) {
    val preview = SessionSerializer(cameraFacing, detectionView, isMirror)
}
