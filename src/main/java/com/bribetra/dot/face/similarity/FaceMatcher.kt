/*
 * Declares face comparison of a reference image against a probe image, returning a score, plus the
 * exception used when a face is missing or template matching fails.
 */
package com.bribetra.dot.face.similarity

import com.bribetra.dot.face.image.FaceImage

interface FaceMatcher {
    fun match(referenceFaceImage: FaceImage, probeFaceImage: FaceImage): Result

    data class Result(
        val score: Double
    )

    /**
     * When the failure comes from template matching, the lower-level exception becomes the cause,
     * while the message always comes from the Error.
     */
    class MatchException(
        val error: Error,
        val templateMatcherException: TemplateMatcher.MatchException? = null
    ) : RuntimeException(error.message, templateMatcherException) {

        enum class Error(val message: String) {
            REFERENCE_FACE_NOT_DETECTED("Face not detected in reference image."),
            PROBE_FACE_NOT_DETECTED("Face not detected in probe image."),
            TEMPLATE("Template related error.")
        }
    }
}
