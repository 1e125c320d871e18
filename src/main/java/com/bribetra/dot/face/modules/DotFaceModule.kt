package com.bribetra.dot.face.modules

import com.bribetra.dot.capture2.ModuleId

/**
 * Module description: name, id, plus module ids it depends on and exports.
 */
interface DotFaceModule {
    val name: String
    val dependencies: List<ModuleId>
    val exports: List<ModuleId>
    val id: ModuleId
}
