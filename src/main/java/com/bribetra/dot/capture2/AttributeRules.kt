/*
 * Holds a fixed set of face attribute rules, each pairing an attribute found by its
 * FaceAttributeId with a validator from ValidatorHolder and a numeric value.
 */
package com.bribetra.dot.capture2

import com.bribetra.iface.enums.FaceAttributeId.*

class AttributeRules {
    companion object {
        /**
         * BRIGHTNESS, PITCH_ANGLE and YAW_ANGLE use unitValidator and the rest use rangeChecker;
         * FACE_CONFIDENCE and SHARPNESS carry 3.0, and every other entry carries 1.0.
         */
        val rules = setOf(
            FaceAttributeResult(FaceAttributes.find(BRIGHTNESS), ValidatorHolder.unitValidator, 1.0),
            FaceAttributeResult(FaceAttributes.find(EYE_STATUS_L), ValidatorHolder.rangeChecker, 1.0),
            FaceAttributeResult(FaceAttributes.find(EYE_STATUS_R), ValidatorHolder.rangeChecker, 1.0),
            FaceAttributeResult(FaceAttributes.find(FACE_CONFIDENCE), ValidatorHolder.rangeChecker, 3.0),
            FaceAttributeResult(FaceAttributes.find(MOUTH_STATUS), ValidatorHolder.rangeChecker, 1.0),
            FaceAttributeResult(FaceAttributes.find(PITCH_ANGLE), ValidatorHolder.unitValidator, 1.0),
            FaceAttributeResult(FaceAttributes.find(SHADOW), ValidatorHolder.rangeChecker, 1.0),
            FaceAttributeResult(FaceAttributes.find(SHARPNESS), ValidatorHolder.rangeChecker, 3.0),
            FaceAttributeResult(FaceAttributes.find(YAW_ANGLE), ValidatorHolder.unitValidator, 1.0),
        )
    }
}
