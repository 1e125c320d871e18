package com.bribetra.dot.capture2

/** Identifies a face module ([com.bribetra.dot.face.modules.DotFaceModule.id]). */
enum class ModuleId {
    DETECTION_BALANCED,
    DETECTION_FAST,
    VERIFICATION,
    PASSIVE_LIVENESS,
    BACKGROUND_UNIFORMITY,
    FACE_MASK,
}
