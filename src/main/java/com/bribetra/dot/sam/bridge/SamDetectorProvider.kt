/*
 * Builds an ImageCropper that routes crops through the registry's sam module.
 */
package com.bribetra.dot.sam.bridge

import com.bribetra.dot.camera3.ImageCropper

object SamDetectorProvider {
    fun createDetector(registry: ModuleRegistry): ImageCropper = run {
        SamRegionDetector(registry.sam)
    }
}
