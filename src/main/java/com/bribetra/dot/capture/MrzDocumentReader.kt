/*
 * Reads a machine-readable zone from a detected document in three stages: recognize MRZ text
 * lines, match them to a travel document format, then parse the zone. A failure at any stage is
 * not thrown but returned as a Result carrying a ReadingException with the cause, plus whatever
 * the earlier stages produced.
 */
package com.bribetra.dot.capture

import com.bribetra.dot.support.LibraryId
import com.bribetra.dot.support.requireActivated
import com.bribetra.dot.document.detection.DocumentDetector
import com.bribetra.dot.document.mrz.MrzReader
import com.bribetra.dot.image.BgraRawImage
import com.bribetra.dot.mrz.TravelDocumentType
import com.bribetra.dot.mrzconversion.MrzParser

internal class MrzDocumentReader(
    private val pipeline: MrzRecognizer,
    private val parser: MrzFormatMatcher,
    private val zoneParser: MrzParser
) : MrzReader {

    override fun readMrz(
        image: BgraRawImage,
        document: DocumentDetector.Document,
        type: TravelDocumentType?
    ): MrzReader.Result {
        // Runs outside every try block, so its failure propagates to the caller instead of
        // becoming a Result.
        requireActivated(LibraryId.DOT_DOCUMENT)

        // Only `Exception` is caught at each stage, so Errors still propagate. The optional type
        // hint goes to recognition only.
        val extraction = try {
            pipeline.recognizeMrz(image, document, type)
        } catch (e: Exception) {
            val message = kotlin.text.d0_2.v(byteArrayOf(85, 110, 97, 98, 108, 101, 32, 116, 111, 32, 114, 101, 99, 111, 103, 110, 105, 122, 101, 32, 77, 82, 90, 32, 116, 101, 120, 116, 46))
            return MrzReader.Result(
                exception = MrzReader.ReadingException(message, e)
            )
        }

        val types = extraction.lines
        val format = try {
            parser.matchDocumentType(types)
        } catch (e: Exception) {
            // Matching failed, so only the recognizer's raw lines are kept; no type is known yet.
            return MrzReader.Result(
                rawLines = extraction.lines,
                exception = MrzReader.ReadingException(kotlin.text.d0_2.v(byteArrayOf(85, 110, 97, 98, 108, 101, 32, 116, 111, 32, 114, 101, 115, 111, 108, 118, 101, 32, 116, 114, 97, 118, 101, 108, 32, 100, 111, 99, 117, 109, 101, 110, 116, 32, 116, 121, 112, 101, 46)), e)
            )
        }

        return try {
            // The lines and type come from the matched format, not the raw extraction, so a
            // successful Result reports the format's lines as rawLines.
            val zoneContent = zoneParser.parse(format.lines, format.type)
            MrzReader.Result(
                rawLines = format.lines,
                machineReadableZone = zoneContent,
                travelDocumentType = format.type
            )
        } catch (e: Exception) {
            // Parsing failed after matching, so the Result still keeps the matched lines and
            // document type.
            MrzReader.Result(
                rawLines = format.lines,
                travelDocumentType = format.type,
                exception = MrzReader.ReadingException(kotlin.text.d0_2.v(byteArrayOf(85, 110, 97, 98, 108, 101, 32, 116, 111, 32, 112, 97, 114, 115, 101, 32, 77, 82, 90, 32, 116, 101, 120, 116, 46)), e)
            )
        }
    }

    /**
     * Releases only the recognizer; the matcher and parser are not closed here.
     */
    override fun close() {
        pipeline.close()
    }
}
