/*
 * Supplies a ModuleRegistry on demand by having SamLoader load one from a decoded byte array.
 */
package com.bribetra.dot.capture2

import com.bribetra.dot.sam.bridge.ModuleRegistry
import com.bribetra.dot.sam.bridge.SamLoader

object DefaultValueProvider : () -> ModuleRegistry {

    override fun invoke(): ModuleRegistry {
        return SamLoader.loadSam(byteArrayOf().decodeToString())
    }
}
