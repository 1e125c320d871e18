package com.bribetra.dot.capture2

/**
 * A feature a face module needs, and the modules that provide it. Only one providing module may be
 * configured (DuplicateModuleChecker); a module's exports must each be provided (ModuleValidator).
 */
enum class FeatureType(val moduleIds: List<ModuleId>) {
    FACE(listOf(ModuleId.DETECTION_BALANCED, ModuleId.DETECTION_FAST)),
    BACKGROUND_UNIFORMITY(listOf(ModuleId.BACKGROUND_UNIFORMITY)),
    IMAGE_QUALITY(listOf(ModuleId.DETECTION_BALANCED, ModuleId.DETECTION_FAST)),
    EXPRESSION(listOf(ModuleId.DETECTION_BALANCED, ModuleId.DETECTION_FAST)),
    PASSIVE_LIVENESS(listOf(ModuleId.PASSIVE_LIVENESS)),
    TEMPLATE(listOf(ModuleId.VERIFICATION)),
}
