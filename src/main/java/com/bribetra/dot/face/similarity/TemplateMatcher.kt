/*
 * Defines matching of two raw template byte arrays into a score, and turns IFaceException failures
 * into a MatchException carrying a smaller Error code.
 */
package com.bribetra.dot.face.similarity

import com.bribetra.iface.IFaceException
import com.bribetra.iface.enums.IFaceExceptionCode

interface TemplateMatcher {
    fun match(referenceTemplateBytes: ByteArray, probeTemplateBytes: ByteArray): Result

    data class Result(
        val score: Double
    )

    /**
     * Because this constructor is private, a MatchException can only be built from an
     * IFaceException.
     */
    class MatchException private constructor(
        cause: Throwable,
        val error: Error
    ) : RuntimeException(error.message, cause) {

        /**
         * Maps the three verification codes to VERSION, INCOMPATIBLE and CORRUPTED, and any other
         * code to OTHER; the IFaceException is kept as the cause.
         */
        constructor(ifaceException: IFaceException) : this(
            ifaceException,
            when (ifaceException.code) {
                IFaceExceptionCode.VERIFICATION_VERSION -> Error.VERSION
                IFaceExceptionCode.VERIFICATION_INCOMPATIBLE -> Error.INCOMPATIBLE
                IFaceExceptionCode.VERIFICATION_CORRUPTED -> Error.CORRUPTED
                else -> Error.OTHER
            }
        )

        enum class Error(val message: String) {
            VERSION("Face template of this version is not supported."),
            INCOMPATIBLE("Incompatible version of face templates."),
            CORRUPTED("Face template is corrupted."),
            OTHER("Error unrelated with matching.")
        }
    }
}
