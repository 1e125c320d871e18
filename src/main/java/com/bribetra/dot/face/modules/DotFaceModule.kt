/*
 * Describes a module's name, id, required slot keys and exported feature types.
 */
package com.bribetra.dot.face.modules

import com.bribetra.dot.capture2.FeatureType
import com.bribetra.dot.capture2.ModuleId
import com.bribetra.dot.capture2.SlotKey

interface DotFaceModule {
    val name: String
    val dependencies: List<SlotKey>
    val exports: List<FeatureType>
    val id: ModuleId
}
