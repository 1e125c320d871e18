package com.bribetra.dot.sam.document

import com.bribetra.dot.sam.bridge.SamNativeLibrary
import com.bribetra.dot.sam.image.SamColorImage
import com.sun.jna.Pointer

/** The native SAM document library as JNA binds it; each call returns a status, 0 on success. */
interface DocumentSamLibrary : SamNativeLibrary {
    fun samDetectDocumentCWithImageParameters(inputImagePointer: SamColorImage, detectBorderNoises: Int, detectMachineLines: Int, detectStamps: Int, cropAll: Int, documentRegion: IntArray, fieldRegions: IntArray, rotationAngle: DoubleArray, isMrz: IntArray, areFieldRegionsExtraction: IntArray, fieldFound: IntArray): Int

    fun samRecognizeModelTextC(inputImagePointer: SamColorImage, fieldType: Int, regionModel: Pointer, recModel: Pointer, hasFirstSyntheticSpace: Int, hasLastSyntheticSpace: Int, text: ByteArray, score: IntArray, runLengthEncodedLetterBoxes: IntArray, letterBoxCount: IntArray, hasMrzFieldSyntheticSpaces: IntArray, mrzLineCount: IntArray): Int

    fun samWarpPerspectiveC(inputImagePointer: SamColorImage, coordinates: IntArray, outputImagePointer: SamColorImage, mapInverseMatrixDouble: IntArray, isFieldRegionInMm: Int): Int
}
