/*
 * Turns a list of instruction code names into one user-facing string resource ID. The private map
 * pairs each InstructionCode with a base ID. For the expression-neutral and size codes it also
 * holds a second, escalated ID. resolveInstruction looks up the first code in the list. It returns
 * the escalated ID when that code's name is in the escalated set and such an ID exists.
 */
package com.bribetra.dot.capture2

import com.bribetra.dot.capture2.InstructionCode.*
import com.bribetra.dot.face.commons.R

/**
 * Maps [InstructionCode] values to user-facing instruction message resource IDs.
 *
 * Each entry holds the base string res ID and an optional escalated string res ID used when
 * the instruction code is escalated.
 */
private val instructions = mapOf<InstructionCode, IntKey>(
    BACKGROUND_NONUNIFORM to IntKey(R.string.dot_face_face_auto_capture_instruction_background_nonuniform),
    BRIGHTNESS_TOO_HIGH to IntKey(R.string.dot_face_face_auto_capture_instruction_brightness_too_high),
    BRIGHTNESS_TOO_LOW to IntKey(R.string.dot_face_face_auto_capture_instruction_brightness_too_low),
    CONTRAST_TOO_HIGH to IntKey(R.string.dot_face_face_auto_capture_instruction_contrast_too_high),
    CONTRAST_TOO_LOW to IntKey(R.string.dot_face_face_auto_capture_instruction_contrast_too_low),
    DEVICE_PITCH_TOO_HIGH to IntKey(R.string.dot_face_face_auto_capture_instruction_device_pitch_too_high),
    EXPRESSION_NEUTRAL_TOO_HIGH to IntKey(R.string.dot_face_face_auto_capture_instruction_expression_neutral_too_high, R.string.dot_face_face_auto_capture_instruction_expression_neutral_too_high_escalated),
    EXPRESSION_NEUTRAL_TOO_LOW to IntKey(R.string.dot_face_face_auto_capture_instruction_expression_neutral_too_low, R.string.dot_face_face_auto_capture_instruction_expression_neutral_too_low_escalated),
    EYES_TOO_CLOSED to IntKey(R.string.dot_face_face_auto_capture_instruction_eyes_too_closed),
    FACE_NOT_DETECTED to IntKey(R.string.dot_face_face_auto_capture_instruction_face_not_detected),
    FACE_OUT_OF_BOUNDS to IntKey(R.string.dot_face_face_auto_capture_instruction_face_out_of_bounds),
    GLASSES_PRESENT to IntKey(R.string.dot_face_face_auto_capture_instruction_glasses_present),
    MASK_PRESENT to IntKey(R.string.dot_face_face_auto_capture_instruction_mask_present),
    MOUTH_TOO_OPEN to IntKey(R.string.dot_face_face_auto_capture_instruction_mouth_too_open),
    PITCH_TOO_HIGH to IntKey(R.string.dot_face_face_auto_capture_instruction_pitch_too_high),
    PITCH_TOO_LOW to IntKey(R.string.dot_face_face_auto_capture_instruction_pitch_too_low),
    SHADOW_TOO_HIGH to IntKey(R.string.dot_face_face_auto_capture_instruction_shadow_too_high),
    SHARPNESS_TOO_LOW to IntKey(R.string.dot_face_face_auto_capture_instruction_sharpness_too_low),
    SIZE_TOO_LARGE to IntKey(R.string.dot_face_face_auto_capture_instruction_size_too_large, R.string.dot_face_face_auto_capture_instruction_size_too_large_escalated),
    SIZE_TOO_SMALL to IntKey(R.string.dot_face_face_auto_capture_instruction_size_too_small, R.string.dot_face_face_auto_capture_instruction_size_too_small_escalated),
    UNIQUE_INTENSITY_LEVELS_TOO_LOW to IntKey(R.string.dot_face_face_auto_capture_instruction_unique_intensity_levels_too_low),
    YAW_TOO_LEFT to IntKey(R.string.dot_face_face_auto_capture_instruction_yaw_too_left),
    YAW_TOO_RIGHT to IntKey(R.string.dot_face_face_auto_capture_instruction_yaw_too_right),
)

/**
 * Only the first code counts, so the order of instructionCodes decides which message is shown, and
 * any later codes are ignored.
 */
internal fun resolveInstruction(
    instructionCodes: List<String>,
    escalatedInstructionCodes: Set<String>,
): Int? {
    // With no codes there is no message to show, so the result is null rather than a resource ID.
    if (instructionCodes.isEmpty()) return null
    // valueOf throws IllegalArgumentException when the name matches no InstructionCode constant.
    val code = InstructionCode.valueOf(instructionCodes.first())
    // Membership is tested by the enum's name, since the escalated set holds strings, not
    // InstructionCode values.
    val escalated = escalatedInstructionCodes.contains(code.name)
    // Throws NullPointerException for a valid code that has no entry in the instructions map.
    val instruction = instructions[code]!!
    // For example, an escalated SIZE_TOO_SMALL gives its escalated string. An escalated
    // BRIGHTNESS_TOO_LOW falls back to its base string because its IntKey was built without a
    // second ID. Any code that is not escalated gives the base ID.
    return if (escalated) instruction.extra ?: instruction.value else instruction.value
}
