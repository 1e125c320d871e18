package com.bribetra.dot.document.mrz

import android.content.Context
import com.bribetra.dot.document.detection.DocumentDetector
import com.bribetra.dot.image.BgraRawImage
import com.bribetra.dot.mrz.MachineReadableZone
import com.bribetra.dot.mrz.TravelDocumentType

/**
 * Reads the Machine Readable Zone in an image.
 */
interface MrzReader : AutoCloseable {

    fun readMrz(
        bgraRawImage: BgraRawImage,
        document: DocumentDetector.Document,
        travelDocumentType: TravelDocumentType?
    ): Result

    /**
     * A configuration of the Dot MRZ reader.
     */
    data class Configuration(
        val context: Context
    )

    /**
     * Exception thrown when an image cannot be read.
     */
    class ReadingException(
        override val message: String,
        override val cause: Throwable
    ) : RuntimeException(message, cause)

    /**
     * A result of the reading operation.
     */
    data class Result(
        val rawLines: List<String> = listOf(),
        val travelDocumentType: TravelDocumentType? = null,
        val machineReadableZone: MachineReadableZone? = null,
        val exception: ReadingException? = null
    )

}
