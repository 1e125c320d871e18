/*
 * Wraps the native library's calls so that every nonzero status code becomes a SamException
 * carrying that code. Callers therefore never see raw return values, and a failed call gives no
 * partial result.
 */
package com.bribetra.dot.sam.bridge

import com.bribetra.dot.sam.image.SamColorImage

open class SamLibraryWrapper(
    private val library: SamNativeLibrary
) : SamApi {

    fun initialize() {
        val result = library.samInit()
        // Only zero counts as success; any other value, including a negative one, throws.
        if (result != 0) {
            throw SamException(result)
        }
    }

    final override fun samCropC(
        img: SamColorImage,
        x: Int,
        y: Int,
        crop: SamColorImage,
        padScale: Double,
        gaussDistinoAmp: Int
    ) {
        // Arguments are passed through unchanged; ImageCropper reads its result from crop after
        // this returns.
        val result = library.samCropC(
            img,
            x,
            y,
            crop,
            padScale,
            gaussDistinoAmp
        )
        if (result != 0) {
            throw SamException(result)
        }
    }

    final override fun samSelectDetailRegion(
        img: SamColorImage,
        params: IntArray,
        detailQuality: IntArray
    ) {
        val result = library.samSelectDetailRegion(
            img,
            params,
            detailQuality
        )
        if (result != 0) {
            throw SamException(result)
        }
    }
}
