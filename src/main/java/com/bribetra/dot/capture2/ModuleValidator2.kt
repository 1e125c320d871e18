package com.bribetra.dot.capture2

import com.bribetra.dot.face.modules.DotFaceModule

internal object ModuleValidator2 {
    /**
     * Checks whether the category: [category] was activated or not.
     *
     * @throws IllegalStateException there is no module for the [category]
     */
    fun requireCategory(category: FeatureType) {
        val modules: List<DotFaceModule> = ServiceLocator.engineHolder.engine.entries
        for (m in modules) {
            if(category.moduleIds.any { id -> id == m.id}) return
        }

        error("Module category: '$category' is not activated.")
    }

    /**
     * Checks whether the module: [moduleId] was activated or not.
     *
     * @throws IllegalStateException the [moduleId] was not activated
     */
    fun requireModule(moduleId: ModuleId) {
        val modules: List<DotFaceModule> = ServiceLocator.engineHolder.engine.entries
        for (m in modules) {
           if(m.id==moduleId) return
        }
        error("Module: '$moduleId' is not activated.")
    }
}
