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

    private val conditionResolver = ConditionsReader()

    private val conditionChecker = ConditionChecker()

    fun assess(ctx: Handle, options: FaceQualityQuery): FaceQuality {
        val factory = FaceAttributeFactory(ctx)
        val assessContext = QualityContext(ctx, conditionResolver, conditionChecker)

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
                ModuleValidator.requireCategory(FeatureType.IMAGE_QUALITY)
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
                    val condState = assessContext.state.describe(
                        ConditionsId.IFACE_CONDITIONS_ID_GLASS_STATUS,
                    )
                    FaceAttribute(
                        isPreconditionsMet = assessContext.options.isSatisfied(assessContext.config, condState),
                        score = assessContext.config.normalizeAttribute(FaceAttributeId.GLASS_STATUS),
                    )
                } catch (e: IFaceException) {
                    null
                }
            } else null,
            mask = if (wearablesOpts.evaluateMask) {
                ModuleValidator.requireModule(Module.MASK)
                try {
                    val condState = assessContext.state.describe(ConditionsId.IFACE_CONDITIONS_ID_MASK)
                    FaceAttribute(
                        conditionResult = assessContext.options.isSatisfied(assessContext.config, condState),
                        result = assessContext.config.normalizeAttribute(FaceAttributeId.MASK),
                    )
                } catch (e: IFaceException) {
                    null
                }
            } else null,
        )

        val expressionOpts = options.expression
        val expressionResult = Expression(
            eyes = EyesExpression(
                right = if (expressionOpts.eyes.isEvaluateRightEye) {
                    factory.getFaceAttribute(FaceAttributeId.EYE_STATUS_R)
                } else null,
                left = if (expressionOpts.eyes.isEvaluateLeftEye) {
                    factory.getFaceAttribute(FaceAttributeId.EYE_STATUS_L)
                } else null,
            ),
            mouth = if (expressionOpts.isEvaluateMouth) {
                factory.getFaceAttribute(FaceAttributeId.MOUTH_STATUS)
            } else null,
            neutral = if (expressionOpts.isEvaluateNeutral) {
                ModuleValidator.requireCategory(FeatureType.EXPRESSION)
                factory.getFaceAttribute(FaceAttributeId.EXPRESSION_NEUTRAL)
            } else null,
        )

        return FaceQuality(
            image = imageQualityResult,
            headPose = headPoseResult,
            wearables = wearablesResult,
            expression = expressionResult,
        )
    }
}
