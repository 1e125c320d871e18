/*
 * Scores how similar two faces are by turning each face into a template with the detector and
 * comparing the template bytes with the template matcher. match finds the reference template,
 * matchTemplate passes its bytes on, and matchProbe finds the probe template and runs the
 * comparison. Each of the three methods calls requireCategory for TEMPLATE first, so one full
 * match runs that check three times.
 */
package com.bribetra.dot.capture2

import com.bribetra.dot.face.detection.FaceDetectionQuery
import com.bribetra.dot.face.detection.FaceDetector
import com.bribetra.dot.face.image.FaceImage
import com.bribetra.dot.face.similarity.FaceMatcher
import com.bribetra.dot.face.similarity.Template
import com.bribetra.dot.face.similarity.TemplateMatcher

class DeviceInfoSource(
    val detector: FaceDetector,
    val templateMatcher: TemplateMatcher,
) : FaceMatcher {
    fun matchProbe(probeBytes: ByteArray, probeImage: FaceImage): FaceMatcher.Result {
        ModuleValidator2.requireCategory(FeatureType.TEMPLATE)
        // Only the first detected face is used, and a missing face or a face without a template
        // throws PROBE_FACE_NOT_DETECTED.
        val probeTemplate = detector
            .detect(probeImage, FaceDetectionQuery(createTemplate = true), 1)
            .firstOrNull()
            ?.template
            ?: throw FaceMatcher.MatchException(FaceMatcher.MatchException.Error.PROBE_FACE_NOT_DETECTED)
        val templateBytes = probeTemplate.bytes

        return try {
            // When called from matchTemplate, the first argument is the reference template's bytes
            // and the second is the template found in probeImage.
            val result = templateMatcher.match(probeBytes, templateBytes)
            FaceMatcher.Result(result.score)
        } catch (e: TemplateMatcher.MatchException) {
            // Matcher failures are rethrown as the TEMPLATE error, with the original exception
            // kept as the cause.
            throw FaceMatcher.MatchException(FaceMatcher.MatchException.Error.TEMPLATE, e)
        }
    }

    fun matchTemplate(referenceTemplate: Template, probeImage: FaceImage): FaceMatcher.Result {
        ModuleValidator2.requireCategory(FeatureType.TEMPLATE)
        return matchProbe(referenceTemplate.bytes, probeImage)
    }

    override fun match(referenceImage: FaceImage, probeImage: FaceImage): FaceMatcher.Result {
        ModuleValidator2.requireCategory(FeatureType.TEMPLATE)
        // Works like the probe lookup, but a missing reference face or template throws
        // REFERENCE_FACE_NOT_DETECTED instead.
        val referenceTemplate = detector
            .detect(referenceImage, FaceDetectionQuery(createTemplate = true), 1)
            .firstOrNull()
            ?.template
            ?: throw FaceMatcher.MatchException(FaceMatcher.MatchException.Error.REFERENCE_FACE_NOT_DETECTED)

        return matchTemplate(referenceTemplate, probeImage)
    }
}
