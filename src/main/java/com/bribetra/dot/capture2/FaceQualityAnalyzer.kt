/*
 * Builds a FaceQuality report for the face held by a Handle, computing only the measurements that
 * the FaceQualityQuery switches on. Each assess call makes a fresh FaceAttributeFactory and
 * CaptureDependencies from the handle, then fills four groups in a fixed order: image quality,
 * head pose, wearables and expression. Any measurement left off in the query comes back as null.
 * The two fields are the only state kept between calls and are handed into each call's
 * CaptureDependencies.
 */
package com.bribetra.dot.capture2

import com.bribetra.dot.face.quality.EyesExpression
import com.bribetra.dot.face.quality.Expression
import com.bribetra.dot.face.quality.FaceAttribute
import com.bribetra.dot.face.quality.FaceImageQuality
import com.bribetra.dot.face.quality.FaceQuality
import com.bribetra.dot.face.quality.FaceQualityQuery
import com.bribetra.dot.face.quality.HeadPose
import com.bribetra.dot.face.quality.Wearables
import com.bribetra.iface.IFaceException
import com.bribetra.iface.enums.ConditionsId
import com.bribetra.iface.enums.FaceAttributeId

internal class FaceQualityAnalyzer {

    /**
     * Shared by every assess call through the CaptureDependencies it builds; the describe calls
     * inside assess go through the ConditionsText type rather than this instance.
     */
    private val conditionResolver = ConditionsText()

    /**
     * Holds the ConditionsValidator object itself rather than a new instance, and reaches
     * CaptureDependencies as its third argument.
     */
    private val conditionChecker = ConditionsValidator

    /**
     * Exceptions from the factory or from the ModuleValidator2 checks are not caught here, so one
     * failing measurement aborts the whole call; only the glasses and mask blocks turn an
     * IFaceException into null.
     */
    fun assess(ctx: Handle, options: FaceQualityQuery): FaceQuality {
        val factory = FaceAttributeFactory(ctx)
        val assessContext = CaptureDependencies(ctx, conditionResolver, conditionChecker)

        val imageQuality = options.imageQuality
        val imageQualityResult = FaceImageQuality(
            sharpness = if (imageQuality.evaluateSharpness) {
                factory.getFaceAttribute(FaceAttributeId.SHARPNESS)
            } else null,
            brightness = if (imageQuality.evaluateBrightness) {
                factory.getFaceAttribute(FaceAttributeId.BRIGHTNESS)
            } else null,
            contrast = if (imageQuality.evaluateContrast) {
                factory.getFaceAttribute(FaceAttributeId.CONTRAST)
            } else null,
            uniqueIntensityLevels = if (imageQuality.evaluateUniqueIntensityLevels) {
                factory.getFaceAttribute(FaceAttributeId.UNIQUE_INTENSITY_LEVELS)
            } else null,
            shadow = if (imageQuality.evaluateShadow) {
                factory.getFaceAttribute(FaceAttributeId.SHADOW)
            } else null,
            specularity = if (imageQuality.evaluateSpecularity) {
                factory.getFaceAttribute(FaceAttributeId.SPECULARITY)
            } else null,
            backgroundUniformity = if (imageQuality.evaluateBackgroundUniformity) {
                // The category check runs only when background uniformity is requested, before
                // that attribute is read; the other image-quality attributes skip it.
                ModuleValidator2.requireCategory(FeatureType.IMAGE_QUALITY)
                factory.getFaceAttribute(FaceAttributeId.BACKGROUND_UNIFORMITY)
            } else null,
        )

        val headPoseOpts = options.headPose
        val headPoseResult = HeadPose(
            roll = if (headPoseOpts.evaluateRoll) {
                factory.getHeadPoseAttribute(FaceAttributeId.ROLL_ANGLE)
            } else null,
            yaw = if (headPoseOpts.evaluateYaw) {
                factory.getHeadPoseAttribute(FaceAttributeId.YAW_ANGLE)
            } else null,
            pitch = if (headPoseOpts.evaluatePitch) {
                factory.getHeadPoseAttribute(FaceAttributeId.PITCH_ANGLE)
            } else null,
        )

        val wearablesOpts = options.wearables
        val wearablesResult = Wearables(
            glasses = if (wearablesOpts.evaluateGlasses) {
                try {
                    // Glasses are built by hand instead of through the factory: the glass-status
                    // condition text is checked against the config to set isPreconditionsMet, and
                    // the score comes from normalizeAttribute on the config viewed as a
                    // FaceAttributeSource.
                    val condState = ConditionsText.describe(
                        ConditionsId.IFACE_CONDITIONS_ID_GLASS_STATUS,
                    )
                    FaceAttribute(
                        isPreconditionsMet = assessContext.options.isSatisfied(assessContext.config, condState),
                        score = (assessContext.config as FaceAttributeSource).normalizeAttribute(FaceAttributeId.GLASS_STATUS),
                    )
                } catch (e: IFaceException) {
                    // An IFaceException makes glasses null, the same value as when it was not
                    // requested, so callers cannot tell the two cases apart.
                    null
                }
            } else null,
            mask = if (wearablesOpts.evaluateMask) {
                // The module check sits outside the try, so any exception from it propagates
                // instead of leaving mask null.
                ModuleValidator2.requireModule(ModuleId.FACE_MASK)
                try {
                    val condState = ConditionsText.describe(ConditionsId.IFACE_CONDITIONS_ID_MASK)
                    FaceAttribute(
                        isPreconditionsMet = assessContext.options.isSatisfied(assessContext.config, condState),
                        score = (assessContext.config as FaceAttributeSource).normalizeAttribute(FaceAttributeId.MASK),
                    )
                } catch (e: IFaceException) {
                    null
                }
            } else null,
        )

        val expressionOpts = options.expression
        val expressionResult = Expression(
            eyes = EyesExpression(
                rightEye = if (expressionOpts.eyes.evaluateRightEye) {
                    factory.getFaceAttribute(FaceAttributeId.EYE_STATUS_R)
                } else null,
                leftEye = if (expressionOpts.eyes.evaluateLeftEye) {
                    factory.getFaceAttribute(FaceAttributeId.EYE_STATUS_L)
                } else null,
            ),
            mouth = if (expressionOpts.evaluateMouth) {
                factory.getFaceAttribute(FaceAttributeId.MOUTH_STATUS)
            } else null,
            neutral = if (expressionOpts.evaluateNeutral) {
                // As with background uniformity, only the neutral-expression reading is gated by a
                // category check.
                ModuleValidator2.requireCategory(FeatureType.EXPRESSION)
                factory.getFaceAttribute(FaceAttributeId.EXPRESSION_NEUTRAL)
            } else null,
        )

        return FaceQuality(
            imageQuality = imageQualityResult,
            headPose = headPoseResult,
            wearables = wearablesResult,
            expression = expressionResult,
        )
    }
}
