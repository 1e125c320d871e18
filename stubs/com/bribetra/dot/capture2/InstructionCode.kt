// Stands in for the face/document capture engine's internal class of this name, which is not in the tree:
// the codes of the face auto-capture checks a frame failed, as the instruction table names them.
package com.bribetra.dot.capture2

enum class InstructionCode {
    BACKGROUND_NONUNIFORM, BRIGHTNESS_TOO_HIGH, BRIGHTNESS_TOO_LOW, CONTRAST_TOO_HIGH, CONTRAST_TOO_LOW,
    DEVICE_PITCH_TOO_HIGH, EXPRESSION_NEUTRAL_TOO_HIGH, EXPRESSION_NEUTRAL_TOO_LOW, EYES_TOO_CLOSED, FACE_NOT_DETECTED,
    FACE_OUT_OF_BOUNDS, GLASSES_PRESENT, MASK_PRESENT, MOUTH_TOO_OPEN, PITCH_TOO_HIGH, PITCH_TOO_LOW, SHADOW_TOO_HIGH,
    SHARPNESS_TOO_LOW, SIZE_TOO_LARGE, SIZE_TOO_SMALL, UNIQUE_INTENSITY_LEVELS_TOO_LOW, YAW_TOO_LEFT, YAW_TOO_RIGHT,
}
