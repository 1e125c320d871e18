// Stand-in for the capture engine's internal class DependencyCheckResult, which is not in the tree.
// The validator whose dependencies are missing (null when none is) and the missing identifiers.
package com.bribetra.dot.capture

data class DependencyCheckResult(
    val validatorIdentifier: String? = null,
    val missingDependencies: Set<String> = emptySet(),
)
