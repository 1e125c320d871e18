package com.bribetra.dot.sam.bridge

import com.bribetra.dot.sam.image.SamColorImage

/** The SAM image operations; a non-zero native status is thrown as [SamException]. */
interface SamApi {
    fun samCropC(img: SamColorImage, x: Int, y: Int, crop: SamColorImage, padScale: Double, gaussDistinoAmp: Int)

    fun samSelectDetailRegion(img: SamColorImage, params: IntArray, detailQuality: IntArray)
}
