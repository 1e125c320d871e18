package com.bribetra.dot.document.autocapture

import android.content.Context
import com.bribetra.dot.capture.DefaultValidatorRegistry
import com.bribetra.dot.capture.DependencyCheckResult
import com.bribetra.dot.capture.ValidatorRegistry
import com.bribetra.dot.core.geometry.RectangleDouble
import com.bribetra.dot.document.autocapture.evaluate.DocumentAutoCaptureDetectionValidator

/**
 * Document auto-capture controller.
 *
 * @see Configuration
 */
class DocumentAutoCaptureController {

    /**
     * Configuration data class of the document auto-capture operation.
     * @see DocumentAutoCaptureController
     */
    public data class Configuration(

        /**
         * A valid application or activity context.
         */
        public val context: Context,

        /**
         * A list of validators. The dependencies of every validator must be present in this list.
         */
        public val validators: List<DocumentAutoCaptureDetectionValidator>,

        /**
         * The number of consecutive valid frames needed to start the candidate selection.
         */
        public val minValidFramesInRowToStartCandidateSelection: Int,

        /**
         * The duration of the candidate selection in milliseconds.
         */
        public val candidateSelectionDurationMillis: Int,

        /**
         * The normalized rectangle in which the document must lie, or null.
         */
        public val detectionNormalizedRectangle: RectangleDouble?,

        /**
         * An optional session token.
         */
        public val sessionToken: String?
    ) {

        /**
         * Validation runs on construction, so an invalid Configuration can never exist; the
         * dependency check runs before the numeric checks and is reported first.
         */
        init {
            validateDependencies(validators)
            // At least one valid frame in a row is required before candidate selection can start.
            require(minValidFramesInRowToStartCandidateSelection >= 1) { "'minValidFramesInRowToStartCandidateSelection' must be greater than or equal to '1'." }
            // Zero is allowed, giving a candidate selection with no duration.
            require(candidateSelectionDurationMillis >= 0) { "'candidateSelectionDurationMillis' must be greater than or equal to '0'." }
        }

        public companion object {
            public val defaultRegistry: ValidatorRegistry = DefaultValidatorRegistry()

            /**
             * Throws if a validator depends on validators that are not in the given list.
             */
            public fun validateDependencies(validators: List<DocumentAutoCaptureDetectionValidator>) {
                with(defaultRegistry as DefaultValidatorRegistry) {
                    // Duplicate identifiers collapse into one entry, and an empty list passes with
                    // no error.
                    val identifiers = validators.map { it.identifier }.toSet()
                    val checkResult = run {
                        for (validator in validators) {
                            // Holds the dependencies not provided by any validator in the list; a
                            // validator listing its own identifier satisfies itself.
                            val missing = validator.relatedIdentifiers.subtract(identifiers)
                            if (missing.isNotEmpty()) {
                                // Stops at the first validator with missing dependencies, so only
                                // that validator is reported even if others also fail.
                                return@run DependencyCheckResult(validator.identifier, missing)
                            }
                        }
                        // Reached only when every validator's dependencies are present.
                        DependencyCheckResult()
                    }
                    // Throws only when the check named a failing validator; otherwise returns
                    // normally.
                    checkResult.validatorIdentifier?.let {
                        throw IllegalArgumentException("Validator $it has missing dependencies: ${checkResult.missingDependencies}.")
                    }
                }
            }
        }
    }

    /**
     * The document auto-capture result after each frame analysis containing the frame detection and auto-capture
     * phase.
     * @see DocumentAutoCaptureController
     */
    public data class ProcessingResult(

        /**
         * The detection of the processed frame.
         */
        public val detection: DocumentAutoCaptureDetection,

        /**
         * The current auto-capture phase.
         */
        public val phase: Phase,

        /**
         * The auto-capture result if available.
         */
        public val result: DocumentAutoCaptureResult?,
    )
}
