package com.bribetra.dot.sam.bridge

import com.bribetra.dot.sam.image.SamColorImage
import com.sun.jna.Pointer

/** The SAM document operations; a non-zero native status is thrown as [SamException]. */
interface SamEngine : SamApi {
    fun samDetectDocumentCWithImageParameters(inputImagePointer: SamColorImage, detectBorderNoises: Int, detectMachineLines: Int, detectStamps: Int, cropAll: Int, documentRegion: IntArray, fieldRegions: IntArray, rotationAngle: DoubleArray, isMrz: IntArray, areFieldRegionsExtraction: IntArray, fieldFound: IntArray)

    fun samRecognizeModelTextC(inputImagePointer: SamColorImage, fieldType: Int, regionModel: Pointer, recModel: Pointer, hasFirstSyntheticSpace: Int, hasLastSyntheticSpace: Int, text: ByteArray, score: IntArray, runLengthEncodedLetterBoxes: IntArray, letterBoxCount: IntArray, hasMrzFieldSyntheticSpaces: IntArray, mrzLineCount: IntArray)

    fun samWarpPerspectiveC(inputImagePointer: SamColorImage, coordinates: IntArray, outputImagePointer: SamColorImage, mapInverseMatrixDouble: IntArray, isFieldRegionInMm: Int)
}
