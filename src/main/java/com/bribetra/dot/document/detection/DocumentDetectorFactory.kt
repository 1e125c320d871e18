/*
 * Provides the DocumentDetector as a SamDocumentDetector over the client of the detector held by
 * DependencyContainer. @JvmStatic exposes the factory method to Java as a static call.
 */
package com.bribetra.dot.document.detection

import com.bribetra.dot.capture.DependencyContainer
import com.bribetra.dot.capture.SamDocumentDetector

import kotlin.jvm.JvmStatic

object DocumentDetectorFactory {

    @JvmStatic
    fun createDocumentDetector(): DocumentDetector {
        return SamDocumentDetector(DependencyContainer.detectorHolder.detector.client)
    }
}
