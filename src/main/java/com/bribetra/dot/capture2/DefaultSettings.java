/*
 * Builds a new list of fifteen FaceAnalysisSource objects, each constructed with one fixed numeric
 * limit, so every call returns fresh instances.
 */
package com.bribetra.dot.capture2;

import java.util.List;

public abstract class DefaultSettings {
    public static List defaults() {
        // The yaw and pitch checks come in pairs with the same magnitude and opposite sign: -12
        // and 12 for yaw, -8 and 8 for pitch.
        return kotlin.collections.CollectionsKt.listOf(new FaceAnalysisSource[]{new FaceQualityCondition(0.1),
            new TiltLimitRule(30.0f),
            new DetectionPositionCondition(0.16),
            new PositionFilter(0.2),
            new FaceMarginCondition(0.05),
            new YawAngleCheck(-12.0f),
            new YawThresholdCheck(12.0f),
            new HeadPitchCondition(-8.0f),
            new HeadPitchFilter(8.0f),
            new BrightnessRule(0.11),
            new BrightnessQualityCheck(0.75),
            new ContrastCondition(0.25),
            new ContrastFilter(0.8),
            new SharpnessCheck(0.2832),
            new IntensityCheck(0.525)
        });
    }
}
