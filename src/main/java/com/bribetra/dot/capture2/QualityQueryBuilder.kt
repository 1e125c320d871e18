/*
 * Merges several face quality queries into one whose flags are the union of theirs, so one
 * evaluation can serve every requester.
 */
package com.bribetra.dot.capture2

import com.bribetra.dot.face.quality.ExpressionQuery
import com.bribetra.dot.face.quality.EyesExpressionQuery
import com.bribetra.dot.face.quality.FaceImageQualityQuery
import com.bribetra.dot.face.quality.FaceQualityQuery
import com.bribetra.dot.face.quality.HeadPoseQuery
import com.bribetra.dot.face.quality.WearablesQuery

internal object QualityQueryBuilder {
    /**
     * With an empty list every any() is false, so the returned query turns every attribute off;
     * the order or duplicates of the input do not change the result.
     */
    fun buildQuery(queries: List<FaceQualityQuery>): FaceQualityQuery {
        // An attribute is evaluated if any of the given queries requests it.
        val imageQuality = FaceImageQualityQuery(
            evaluateSharpness = queries.any { it.imageQuality.evaluateSharpness },
            evaluateBrightness = queries.any { it.imageQuality.evaluateBrightness },
            evaluateContrast = queries.any { it.imageQuality.evaluateContrast },
            evaluateUniqueIntensityLevels = queries.any { it.imageQuality.evaluateUniqueIntensityLevels },
            evaluateShadow = queries.any { it.imageQuality.evaluateShadow },
            evaluateSpecularity = queries.any { it.imageQuality.evaluateSpecularity },
            evaluateBackgroundUniformity = queries.any { it.imageQuality.evaluateBackgroundUniformity },
        )
        // Example: if one query asks only for yaw and another only for roll, the merged head pose
        // evaluates roll and yaw but not pitch.
        val headPose = HeadPoseQuery(
            evaluateRoll = queries.any { it.headPose.evaluateRoll },
            evaluateYaw = queries.any { it.headPose.evaluateYaw },
            evaluatePitch = queries.any { it.headPose.evaluatePitch },
        )
        val wearables = WearablesQuery(
            evaluateGlasses = queries.any { it.wearables.evaluateGlasses },
            evaluateMask = queries.any { it.wearables.evaluateMask },
        )
        // Eye flags are merged per eye inside a nested EyesExpressionQuery, so the left and right
        // eyes stay separate in the result.
        val expression = ExpressionQuery(
            eyes = EyesExpressionQuery(
                evaluateLeftEye = queries.any { it.expression.eyes.evaluateLeftEye },
                evaluateRightEye = queries.any { it.expression.eyes.evaluateRightEye },
            ),
            evaluateMouth = queries.any { it.expression.evaluateMouth },
            evaluateNeutral = queries.any { it.expression.evaluateNeutral },
        )
        // Always builds a new query, so no input instance is returned.
        return FaceQualityQuery(
            imageQuality = imageQuality,
            headPose = headPose,
            wearables = wearables,
            expression = expression,
        )
    }
}
