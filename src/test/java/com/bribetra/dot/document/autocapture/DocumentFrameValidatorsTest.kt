package com.bribetra.dot.document.autocapture

import com.bribetra.dot.core.geometry.PointDouble
import com.bribetra.dot.core.validation.IntervalDouble
import com.bribetra.dot.document.autocapture.evaluate.BrightnessTooHighValidator
import com.bribetra.dot.document.autocapture.evaluate.DocumentAutoCaptureFrameParameters
import com.bribetra.dot.document.autocapture.evaluate.DocumentNotDetectedValidator
import com.bribetra.dot.document.autocapture.evaluate.DocumentOutOfBoundsValidator
import com.bribetra.dot.document.autocapture.evaluate.MrzNotPresentValidator
import com.bribetra.dot.document.autocapture.evaluate.MrzRecognitionResult
import com.bribetra.dot.document.autocapture.evaluate.SizeTooSmallValidator
import com.bribetra.dot.document.detection.DocumentDetector
import com.bribetra.dot.document.image.ImageParameters
import com.bribetra.dot.image.ImageSize
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class DocumentFrameValidatorsTest {
    private fun frame(left: Double, top: Double, right: Double, bottom: Double, brightness: Double = 0.5, mrz: List<String>? = null) =
        DocumentAutoCaptureFrameParameters(
            ImageSize(1000, 500),
            DocumentDetector.Document(
                DetectionPosition(PointDouble(left, top), PointDouble(right, top), PointDouble(right, bottom), PointDouble(left, bottom)),
                confidence = 0.9,
                widthToHeightRatio = 1.5,
                imageParameters = ImageParameters(brightness = brightness, sharpness = 0.5, hotspotsScore = 0.1),
            ),
            null,
            mrz?.let { MrzRecognitionResult(it, null) },
        )

    private val emptyFrame = DocumentAutoCaptureFrameParameters(ImageSize(1000, 500), null, null, null)

    @Test
    fun thresholdsRefuseValuesOutsideTheirRange() {
        QualityAttributeThresholds(minConfidence = 0.2, brightnessInterval = IntervalDouble(0.25, 0.9))
        assertThrows(IllegalArgumentException::class.java) { QualityAttributeThresholds(minConfidence = 1.5) }
        assertThrows(IllegalArgumentException::class.java) { QualityAttributeThresholds.Builder().setMaxHotspotsScore(-0.1) }
    }

    @Test
    fun theConfigurationBuilderKeepsTheConstructorDefaults() {
        assertEquals(DocumentAutoCaptureConfiguration(), DocumentAutoCaptureConfiguration.Builder().build())
    }

    @Test
    fun aFrameWithoutADocumentFailsEveryDocumentCheck() {
        assertFalse(DocumentNotDetectedValidator(0.0).validate(emptyFrame))
        assertFalse(BrightnessTooHighValidator(1.0).validate(emptyFrame))
        assertFalse(DocumentOutOfBoundsValidator().validate(emptyFrame))
    }

    @Test
    fun brightnessEqualToTheThresholdPasses() {
        assertTrue(BrightnessTooHighValidator(0.5).validate(frame(0.1, 0.1, 0.9, 0.9, brightness = 0.5)))
        assertFalse(BrightnessTooHighValidator(0.5).validate(frame(0.1, 0.1, 0.9, 0.9, brightness = 0.51)))
    }

    @Test
    fun cornersCloserToTheEdgeThanTheMarginAreOutOfBounds() {
        assertTrue(DocumentOutOfBoundsValidator(0.03).validate(frame(0.03, 0.1, 0.97, 0.9)))
        assertFalse(DocumentOutOfBoundsValidator(0.03).validate(frame(0.02, 0.1, 0.97, 0.9)))
    }

    @Test
    fun sizeIsTheShortestEdgeOverTheImageShorterSide() {
        // 1000 x 500 image: edges 800 px and 200 px; 200 / 500
        val validator = SizeTooSmallValidator(0.4)
        val document = frame(0.1, 0.3, 0.9, 0.7)
        assertEquals(0.4, validator.measureEdgeLengthRatio(document), 1e-9)
        assertTrue(validator.validate(document))
        assertFalse(SizeTooSmallValidator(0.41).validate(document))
    }

    @Test
    fun mrzIsPresentOnlyWithTheLineCountOfATravelDocument() {
        val td3Line = "P".padEnd(44, '<')
        assertTrue(MrzNotPresentValidator().validate(frame(0.1, 0.1, 0.9, 0.9, mrz = listOf(td3Line, td3Line))))
        assertFalse(MrzNotPresentValidator().validate(frame(0.1, 0.1, 0.9, 0.9, mrz = listOf(td3Line))))
        assertThrows(IllegalArgumentException::class.java) { MrzNotPresentValidator().validate(frame(0.1, 0.1, 0.9, 0.9)) }
    }
}
