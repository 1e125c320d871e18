/*
 * Checks that every item a source lists is also the key of some source in the list, and throws for
 * the first source that lacks one.
 */
package com.bribetra.dot.capture2

abstract class DependencyValidator {
    companion object {
        @JvmStatic
        fun checkDependencies(list: List<FaceAnalysisSource>) {
            val available = list.map { it.key }.toSet()
            // Example: source A needs {B} and source B needs {C}, so the available keys are {A,
            // B}. A passes, and B fails with missing {C}.
            val failure = list.firstNotNullOfOrNull { validator ->
                val missing = validator.items subtract available
                if (missing.isNotEmpty()) {
                    ValidationFailure(validator.key, missing)
                } else {
                    null
                }
            } ?: ValidationFailure()
            val key = failure.label
            if (key != null) {
                throw IllegalArgumentException("Validator $key has missing dependencies: ${failure.items}.")
            }
        }
    }
}
