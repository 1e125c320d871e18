/*
 * Creates a new DetectorHolder on every call, as a no-argument function.
 */
package com.bribetra.dot.capture

import com.bribetra.dot.capture.DependencyContainer.DetectorHolder

object NewStateFactory : () -> DetectorHolder {
    override fun invoke(): DetectorHolder = DetectorHolder()
}
