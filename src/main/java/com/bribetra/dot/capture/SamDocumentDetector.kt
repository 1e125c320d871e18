/*
 * Detects a document in a BGRA image through the SAM engine and converts the engine's integer
 * outputs into one normalized detection. The output arrays are allocated on each call and filled
 * by the engine while the converted image is open. They are read after that image is closed.
 * Corner pixel coordinates are divided by the image size, so points inside the image fall in 0..1,
 * and quality and image parameters are divided by 1000. The returned list always holds exactly one
 * document.
 */
package com.bribetra.dot.capture

import com.bribetra.dot.core.geometry.PointDouble
import com.bribetra.dot.document.autocapture.DetectionPosition
import com.bribetra.dot.document.detection.DocumentDetector
import com.bribetra.dot.document.image.ImageParameters
import com.bribetra.dot.image.BgraRawImage
import com.bribetra.dot.sam.bridge.SamEngine
import com.bribetra.dot.sam.bridge.SamImages
import com.bribetra.dot.support.LibraryId
import com.bribetra.dot.support.requireActivated

class SamDocumentDetector(
    private val samEngine: SamEngine
) : DocumentDetector {

    override fun detect(image: BgraRawImage, timeoutMs: Int): List<DocumentDetector.Document> {
        requireActivated(LibraryId.DOT_DOCUMENT)

        // Eight ints hold x,y pairs for the top-left, top-right, bottom-right and bottom-left
        // corners, in that order, as read below.
        val corners = IntArray(8)
        val quality = IntArray(2)
        val aspectRatio = DoubleArray(1)
        val brightness = IntArray(1)
        val sharpness = IntArray(1)
        val hotspotsScore = IntArray(1)

        // use closes the engine image even if detection throws.
        SamImages.fromBgraImage(image).use { engineImage ->
            samEngine.samDetectDocumentCWithImageParameters(
                engineImage,
                1,
                1,
                0,
                0,
                corners,
                quality,
                aspectRatio,
                brightness,
                sharpness,
                hotspotsScore
            )
        }

        val size = image.size

        val position = DetectionPosition(
            topLeft = PointDouble(
                x = corners[0].toDouble() / size.width,
                y = corners[1].toDouble() / size.height,
            ),
            topRight = PointDouble(
                x = corners[2].toDouble() / size.width,
                y = corners[3].toDouble() / size.height,
            ),
            bottomRight = PointDouble(
                x = corners[4].toDouble() / size.width,
                y = corners[5].toDouble() / size.height,
            ),
            bottomLeft = PointDouble(
                x = corners[6].toDouble() / size.width,
                y = corners[7].toDouble() / size.height,
            )
        )

        return listOf(
            DocumentDetector.Document(
                position = position,
                confidence = quality[0].toDouble() / SCALE_FACTOR,
                widthToHeightRatio = aspectRatio[0],
                imageParameters = ImageParameters(
                    brightness = brightness[0].toDouble() / SCALE_FACTOR,
                    sharpness = sharpness[0].toDouble() / SCALE_FACTOR,
                    hotspotsScore = hotspotsScore[0].toDouble() / SCALE_FACTOR
                )
            )
        )
    }

    companion object {
        private const val SCALE_FACTOR = 1_000.0
    }
}
