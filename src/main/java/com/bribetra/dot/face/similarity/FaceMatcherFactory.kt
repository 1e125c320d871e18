/*
 * Builds a FaceMatcher on every call from a newly created face detector and template matcher, each
 * taken from its own factory.
 */
package com.bribetra.dot.face.similarity

import com.bribetra.dot.capture2.DeviceInfoSource
import com.bribetra.dot.face.detection.FaceDetectorFactory

object FaceMatcherFactory {

    /**
     * Creates a new faceMatcher instance.
     */
    @JvmStatic
    fun createFaceMatcher(): FaceMatcher {
        return DeviceInfoSource(
            FaceDetectorFactory.create(),
            TemplateMatcherFactory.createTemplateMatcher()
        )
    }
}
