package com.bribetra.dot.camera2

import com.bribetra.dot.camera.CameraFacing
import com.bribetra.dot.camera.CameraPreviewScaleType
import com.bribetra.dot.support.LibraryId
import java.io.Serializable

/**
 * Immutable configuration object describing camera preferences.
 */
class CameraConfig(
  val target: LibraryId,
  val facing: CameraFacing,
  val scaleType: CameraPreviewScaleType,
  val autoFocus: Boolean,
  val flashEnabled: Boolean,
  val mirrored: Boolean,
) : Serializable
