package com.bribetra.dot.capture2

import com.bribetra.dot.core.geometry.PointDouble
import com.bribetra.dot.core.geometry.TiltAngles
import com.bribetra.dot.core.validation.IntervalFloat
import com.bribetra.dot.face.autocapture.QualityAttributeThresholds
import com.bribetra.dot.face.commons.autocapture.DetectionPosition
import com.bribetra.dot.face.detection.FaceDetector
import com.bribetra.dot.face.keypoints.FaceKeypoints
import com.bribetra.dot.face.quality.FaceAspects
import com.bribetra.dot.face.quality.FaceAttribute
import com.bribetra.dot.face.quality.FaceImageQuality
import com.bribetra.dot.face.quality.FaceQuality
import com.bribetra.dot.face.quality.Wearables
import com.bribetra.dot.image.ImageSize
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class FaceChecksTest {
    private fun state(quality: FaceQuality? = null, tilt: Float? = null) = FaceCaptureState(
        ImageSize(640, 480),
        quality?.let {
            FaceDetector.Face(0.9, DetectionPosition(PointDouble(0.5, 0.5), 0.2), FaceAspects(0.1), it, FaceKeypoints(), null, null, null)
        },
        tilt?.let { TiltAngles(it) },
    )

    @Test
    fun wearablesPassUpToTheirThresholdAndAFrameWithoutAFaceFails() {
        val check = GlassesQualityCheck(0.6)
        assertTrue(check.accepts(state(FaceQuality(wearables = Wearables(glasses = FaceAttribute(0.6))))))
        assertFalse(check.accepts(state(FaceQuality(wearables = Wearables(glasses = FaceAttribute(0.61))))))
        assertFalse(check.accepts(state()))
        val mask = MaskFilter(0.5)
        assertTrue(mask.accepts(state(FaceQuality(wearables = Wearables(mask = FaceAttribute(0.5))))))
        assertFalse(mask.accepts(state(FaceQuality(wearables = Wearables(mask = FaceAttribute(0.51))))))
        assertFalse(mask.accepts(state(FaceQuality(wearables = Wearables(glasses = FaceAttribute(0.1))))))
    }

    @Test
    fun shadowIsTheInverseOfItsQualityScore() {
        val check = ShadowQualityCheck(0.3)
        assertTrue(check.accepts(state(FaceQuality(imageQuality = FaceImageQuality(shadow = FaceAttribute(0.8))))))
        assertFalse(check.accepts(state(FaceQuality(imageQuality = FaceImageQuality(shadow = FaceAttribute(0.6))))))
    }

    @Test
    fun deviceTiltPassesWithoutAReadingAndFailsAboveTheMaximum() {
        val check = TiltLimitRule(20f)
        assertTrue(check.accepts(state(tilt = null)))
        assertTrue(check.accepts(state(tilt = 20f)))
        assertFalse(check.accepts(state(tilt = 25f)))
    }

    @Test
    fun faceThresholdsRefuseAnglesOutOfRange() {
        QualityAttributeThresholds(pitchAngleInterval = IntervalFloat(-20f, 20f), maxDevicePitchAngle = 30f)
        assertThrows(IllegalArgumentException::class.java) { QualityAttributeThresholds(maxDevicePitchAngle = -1f) }
        assertThrows(IllegalArgumentException::class.java) { QualityAttributeThresholds(pitchAngleInterval = IntervalFloat(-95f, 20f)) }
    }
}
