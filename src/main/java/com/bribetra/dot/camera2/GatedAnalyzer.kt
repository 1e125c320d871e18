package com.bribetra.dot.camera2

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy

/**
 * Forwards frames to the wrapped analyzer only while enabled; otherwise the frame is closed right away.
 */
class GatedAnalyzer(
  private val analyzer: ImageAnalysis.Analyzer
) : ImageAnalysis.Analyzer {
  var enabled = false

  override fun analyze(image: ImageProxy) {
    if (enabled) {
      analyzer.analyze(image)
    } else {
      image.close()
    }
  }
}
