package com.bribetra.dot.capture

/**
 * Each invocation builds a new DetectorHolder, so callers never share one instance.
 */
object NewStateFactory : () -> DetectorHolder {
    override fun invoke(): DetectorHolder = DetectorHolder()
}
