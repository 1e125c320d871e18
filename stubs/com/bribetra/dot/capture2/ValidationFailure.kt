// Stands in for the face/document capture engine's internal class of this name, which is not in the tree:
// the outcome of the check-dependency validation: the failing check's key (null when none failed) and the keys it misses.
package com.bribetra.dot.capture2

class ValidationFailure(val label: String? = null, val items: Set<*> = emptySet<Any>())
