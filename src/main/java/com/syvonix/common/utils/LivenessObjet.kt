/*
 * Builds the face-autocapture quality thresholds and provides helpers that choose between a
 * session token and encrypted payloads. The thresholds are built once, when the object is
 * initialized. A remote JSON configuration is parsed with fastjson into nullable mirror classes,
 * or the bundled JSON string is used when that configuration is null or empty. Each field that is
 * still missing then gets a hard-coded default. The token helpers depend on the compile-time
 * enabled flag and on isNotEmptyValue checks of their string inputs.
 */
package com.syvonix.common.utils

import androidx.annotation.Keep
import com.syvonix.common.constants.AMCSCommon
import com.syvonix.service.WalletService
import com.syvonix.util.isNotEmptyValue
import com.alibaba.fastjson.JSON
import com.bribetra.dot.core.validation.IntervalDouble
import com.bribetra.dot.core.validation.IntervalFloat
import com.bribetra.dot.face.autocapture.QualityAttributeThresholds

object LivenessObjet {

    /**
     * Parsed in place of remote configuration when that configuration is null or empty; its values
     * match the fallbacks in loadThresholds, so leaving out a key gives the same result as the
     * bundled value.
     */
    private val defaultThresholdsJson = "{" +
        "\"maxDevicePitchAngle\":20," +
        "\"sizeInterval\":{\"min\":0.1,\"max\":1}," +
        "\"pitchAngleInterval\":{\"min\":-15,\"max\":15}," +
        "\"yawAngleInterval\":{\"min\":-20,\"max\":20}," +
        "\"minSharpness\":0.07," +
        "\"brightnessInterval\":{\"min\":0.1,\"max\":0.8}," +
        "\"contrastInterval\":{\"min\":0.1,\"max\":0.9}," +
        "\"minUniqueIntensityLevels\":0.1," +
        "\"minBackgroundUniformity\":0.02," +
        "\"maxMaskPresenceScore\":0.6," +
        "\"minEyesStatusScore\":0.5," +
        "\"maxShadow\":0.9" +
    "}"

    private val constantThresholds: QualityAttributeThresholds = QualityAttributeThresholds(
        minConfidence = 0.15,
        maxDevicePitchAngle =  20f,
        sizeInterval =  IntervalDouble(0.1, 1.0),
        pitchAngleInterval =  IntervalFloat(-15f, 15f),
        yawAngleInterval =  IntervalFloat(-10f, 10f),
        minSharpness =  0.2,
        brightnessInterval =  IntervalDouble(0.2, 0.8),
        contrastInterval =  IntervalDouble(0.25, 0.9),
        minUniqueIntensityLevels =  0.55,
        minBackgroundUniformity =  0.1,
        maxMaskPresenceScore =  0.5,
        maxGlassesPresenceScore =  0.6,
        minEyesStatusScore =  0.5,
        maxShadow =  0.9
    )

    /**
     * Because this is const, the enabled checks below are fixed at compile time; while it is true,
     * the helpers depend only on their string arguments.
     */
    const val enabled: Boolean = true

    fun isEnabled(): Boolean = enabled

    private val thresholds: QualityAttributeThresholds = loadThresholds()

    fun getThresholds(): QualityAttributeThresholds = thresholds

    /**
     * Returns the token only when both inputs pass isNotEmptyValue, otherwise null; for example,
     * token "t" with empty newEncryptData yields null.
     */
    fun filterToken(sessionToken: String?, newEncryptData: String?): String? {
        if (!isTokenValid(sessionToken) || !newEncryptData.isNotEmptyValue()) {
            return null
        }
        return sessionToken
    }

    /**
     * Returns newEncryptData under the same conditions in which filterToken returns the token;
     * otherwise it falls back to oldBase64, which may itself be null.
     */
    fun selectEncryptData(sessionToken: String?, oldBase64: String?, newEncryptData: String?) = when {
        !enabled || !sessionToken.isNotEmptyValue() || !newEncryptData.isNotEmptyValue() -> oldBase64
        else -> newEncryptData
    }

    fun isTokenValid(sessionToken: String?): Boolean {
        return sessionToken.isNotEmptyValue() && enabled
    }

    /**
     * Parsing errors are not caught here, so they escape from the first access to this object.
     */
    private fun loadThresholds(): QualityAttributeThresholds {
        val json = WalletService.getJsonConfig(
            AMCSCommon.LIVENESS_QUALITY_ATTRIBUTE_THRESHOLDS.featureName
        )

        // Falls back to the built-in defaults when no remote configuration is available
        val temp = JSON.parseObject(
            if (json != null && json.toString().isNotEmpty()) json.toString() else defaultThresholdsJson,
            QualityAttributeThresholdsTemp::class.java
        )

        // Missing values are filled in one bound at a time; for example, brightnessInterval
        // {"min":0.2} becomes IntervalDouble(0.2, 0.8). minConfidence is passed through as parsed
        // with no fallback, and minMouthStatusScore is always 0.05 whatever the configuration
        // says.
        return QualityAttributeThresholds(
            minConfidence = temp.minConfidence,
            maxDevicePitchAngle = temp.maxDevicePitchAngle ?: 20f,
            sizeInterval = IntervalDouble(
                temp.sizeInterval?.min ?: 0.1,
                temp.sizeInterval?.max ?: 1.0
            ),
            pitchAngleInterval = IntervalFloat(
                temp.pitchAngleInterval?.min ?: -15f,
                temp.pitchAngleInterval?.max ?: 15f
            ),
            yawAngleInterval = IntervalFloat(
                temp.yawAngleInterval?.min ?: -20f,
                temp.yawAngleInterval?.max ?: 20f),
            minSharpness = temp.minSharpness ?: 0.07,
            brightnessInterval = IntervalDouble(
                temp.brightnessInterval?.min ?: 0.1,
                temp.brightnessInterval?.max ?: 0.8
            ),
            contrastInterval = IntervalDouble(
                temp.contrastInterval?.min ?: 0.1,
                temp.contrastInterval?.max ?: 0.9
            ),
            minUniqueIntensityLevels = temp.minUniqueIntensityLevels ?: 0.1,
            minBackgroundUniformity = temp.minBackgroundUniformity ?: 0.02,
            maxMaskPresenceScore = temp.maxMaskPresenceScore ?: 0.6,
            minEyesStatusScore = temp.minEyesStatusScore ?: 0.5,
            maxShadow = temp.maxShadow ?: 0.9,
            minMouthStatusScore = 0.05
        )
    }

    @Keep
    class QualityAttributeThresholdsTemp {
        var minConfidence: Double? = null                 // 最小置信度
        var maxDevicePitchAngle: Float? = null            // 最大设备俯仰角
        var sizeInterval: IntervalDoubleTemp? = null            // 尺寸区间
        var pitchAngleInterval: IntervalFloatTemp? = null      // 俯仰角区间
        var yawAngleInterval: IntervalFloatTemp? = null        // 偏航角区间
        var minSharpness: Double? = null                  // 最小锐度
        var brightnessInterval: IntervalDoubleTemp? = null       // 亮度区间
        var contrastInterval: IntervalDoubleTemp? = null        // 对比度区间
        var minUniqueIntensityLevels: Double? = null      // 最小独特强度级别
        var minBackgroundUniformity: Double? = null       // 背景均匀度
        var maxMaskPresenceScore: Double? = null          // 最大口罩存在分数
        var maxGlassesPresenceScore: Double? = null       // 最大眼镜存在分数
        var minEyesStatusScore: Double? = null            // 最小眼睛状态分数
        var maxShadow: Double? = null                     // 最大阴影
        var minMouthStatusScore: Double? = null
    }

    /**
     * Either bound may be absent on its own, and each missing bound is defaulted separately.
     */
    @Keep
    class IntervalDoubleTemp {
        var min: Double? = null           // 最小值
        var max: Double? = null           // 最大值
    }

    @Keep
    class IntervalFloatTemp {
        var min: Float? = null            // 最小值
        var max: Float? = null            // 最大值
    }
}
