/*
 * Recognizes the machine-readable zone of a detected document in a BGRA frame. It picks a plate
 * size from the document type, maps the lower band of the document outline to pixel corners, and
 * warps that band into the plate. The plate goes to the engine's text recognition with model and
 * config bytes copied once into native memory at construction. The returned bytes are decoded into
 * MrzLines. Those native buffers live until close, so recognizeMrz must not run after close.
 */
package com.bribetra.dot.capture

import com.bribetra.dot.document.detection.DocumentDetector
import com.bribetra.dot.image.BgraRawImage
import com.bribetra.dot.image.ImageSize
import com.bribetra.dot.mrz.TravelDocumentType
import com.bribetra.dot.sam.bridge.SamEngine
import com.bribetra.dot.sam.bridge.SamImages
import com.sun.jna.Memory
import java.nio.charset.CharacterCodingException
import kotlin.math.roundToInt
import kotlin.text.d0_2

internal class MrzRecognizer(
    modelBytes: ByteArray,
    configBytes: ByteArray,
    private val imageCropper: PerspectiveWarper,
    private val samEngine: SamEngine,
) : AutoCloseable {

    private val modelBuffer = Memory(modelBytes.size.toLong()).apply { write(0L, modelBytes, 0, modelBytes.size) }

    private val configBuffer = Memory(configBytes.size.toLong()).apply { write(0L, configBytes, 0, configBytes.size) }

    @Throws(CharacterCodingException::class)
    fun recognizeMrz(
        image: BgraRawImage,
        document: DocumentDetector.Document,
        documentType: TravelDocumentType?,
    ): MrzLines {
        val position = document.position
        // A null type falls back to DEFAULT. A non-null type must name an existing DocumentKind
        // constant, because enum valueOf throws IllegalArgumentException otherwise.
        val documentKind = documentType?.let { DocumentKind.valueOf(it.name) } ?: DocumentKind.DEFAULT
        val normalizedWidth = (1200 * documentKind.widthFactor).roundToInt()
        // The plate height follows the 0.4 band and the kind's aspect ratio. For example, a
        // widthFactor of 1.0 gives a width of 1200, and an aspectRatio of 1.5 then gives 1200 *
        // 0.4 / 1.5 = 320.
        val normalizedHeight = (normalizedWidth * 0.4 / documentKind.aspectRatio).roundToInt()
        val normalizedSize = ImageSize(normalizedWidth, normalizedHeight)

        // Corners of the lower 40 % of the document, where the MRZ lies
        val imageSize = image.size
        // The positions are fractions of the frame, scaled to pixels, as x,y pairs in the order
        // top-left, top-right, bottom-right, bottom-left. For example, topLeft.y 0.2 and
        // bottomLeft.y 0.8 put the band's top at 0.4 * 0.2 + 0.6 * 0.8 = 0.56 of the height.
        val points = intArrayOf(
            (imageSize.width * (0.4 * position.topLeft.x + 0.6 * position.bottomLeft.x)).roundToInt(),
            (imageSize.height * (0.4 * position.topLeft.y + 0.6 * position.bottomLeft.y)).roundToInt(),
            (imageSize.width * (0.4 * position.topRight.x + 0.6 * position.bottomRight.x)).roundToInt(),
            (imageSize.height * (0.4 * position.topRight.y + 0.6 * position.bottomRight.y)).roundToInt(),
            (imageSize.width * position.bottomRight.x).roundToInt(),
            (imageSize.height * position.bottomRight.y).roundToInt(),
            (imageSize.width * position.bottomLeft.x).roundToInt(),
            (imageSize.height * position.bottomLeft.y).roundToInt(),
        )

        val mrzPlate = imageCropper.warpPerspective(image, points, normalizedSize)
        val lines = ByteArray(801)
        // use closes the engine image as soon as recognition returns, even if it throws.
        SamImages.fromBgraImage(mrzPlate).use {
            // The int arrays are fresh scratch outputs that are discarded; only the text written
            // into lines is read afterwards.
            samEngine.samRecognizeModelTextC(
                it,
                5,
                modelBuffer,
                configBuffer,
                4,
                200,
                lines,
                IntArray(4),
                IntArray(200),
                IntArray(200),
                IntArray(1),
                IntArray(1),
            )
        }

        // The engine output is zero-terminated, so decoding stops at the first zero byte.
        val linesFiltered = lines.decodeToString(endIndex = lines.indexOf(0))
        return MrzLines(
            linesFiltered
                .replace(d0_2.v(byteArrayOf(32)), d0_2.v(byteArrayOf()))
                .split(*charArrayOf()),
        )
    }

    /**
     * Frees the native model and config copies made at construction.
     */
    override fun close() {
        modelBuffer.close()
        configBuffer.close()
    }
}
