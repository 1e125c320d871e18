/*
 * Adapts DocumentSamLibrary to the SamEngine interface by forwarding each of three native calls
 * with its arguments unchanged. The methods return nothing, so results can reach the caller only
 * through the arrays and images passed in. The caller must allocate these before the call, and the
 * native side writes into them.
 */
package com.bribetra.dot.sam.bridge

import com.bribetra.dot.sam.document.DocumentSamLibrary
import com.bribetra.dot.sam.image.SamColorImage
import com.sun.jna.Pointer

// Each native call returns a status code; any non-zero value is raised as an exception.
internal class DocumentSamClient(private val library: DocumentSamLibrary) : SamLibraryWrapper(library), SamEngine {
    /**
     * Every array is handed to the native call as is; it must already be large enough for whatever
     * the library writes into it.
     */
    override fun samDetectDocumentCWithImageParameters(
        inputImagePointer: SamColorImage,
        detectBorderNoises: Int,
        detectMachineLines: Int,
        detectStamps: Int,
        cropAll: Int,
        documentRegion: IntArray,
        fieldRegions: IntArray,
        rotationAngle: DoubleArray,
        isMrz: IntArray,
        areFieldRegionsExtraction: IntArray,
        fieldFound: IntArray
    ) {
        val status = library.samDetectDocumentCWithImageParameters(
            inputImagePointer,
            detectBorderNoises,
            detectMachineLines,
            detectStamps,
            cropAll,
            documentRegion,
            fieldRegions,
            rotationAngle,
            isMrz,
            areFieldRegionsExtraction,
            fieldFound
        )
        // After an exception the output arrays may be partly written or untouched, so callers
        // should not read them.
        if (status != 0) {
            throw SamException(status)
        }
    }

    /**
     * text is a caller-allocated byte buffer, and score, letterBoxCount and the other IntArrays
     * serve as output slots in the same way.
     */
    override fun samRecognizeModelTextC(
        inputImagePointer: SamColorImage,
        fieldType: Int,
        regionModel: Pointer,
        recModel: Pointer,
        hasFirstSyntheticSpace: Int,
        hasLastSyntheticSpace: Int,
        text: ByteArray,
        score: IntArray,
        runLengthEncodedLetterBoxes: IntArray,
        letterBoxCount: IntArray,
        hasMrzFieldSyntheticSpaces: IntArray,
        mrzLineCount: IntArray
    ) {
        val status = library.samRecognizeModelTextC(
            inputImagePointer,
            fieldType,
            regionModel,
            recModel,
            hasFirstSyntheticSpace,
            hasLastSyntheticSpace,
            text,
            score,
            runLengthEncodedLetterBoxes,
            letterBoxCount,
            hasMrzFieldSyntheticSpaces,
            mrzLineCount
        )
        if (status != 0) {
            throw SamException(status)
        }
    }

    /**
     * outputImagePointer must already own native memory of its full size, for example an image
     * from SamImages.ofSize or fromRectangle.
     */
    override fun samWarpPerspectiveC(
        inputImagePointer: SamColorImage,
        coordinates: IntArray,
        outputImagePointer: SamColorImage,
        mapInverseMatrixDouble: IntArray,
        isFieldRegionInMm: Int
    ) {
        val status = library.samWarpPerspectiveC(
            inputImagePointer,
            coordinates,
            outputImagePointer,
            mapInverseMatrixDouble,
            isFieldRegionInMm
        )
        if (status != 0) {
            throw SamException(status)
        }
    }
}
