package com.bribetra.dot.sam.bridge

import com.bribetra.dot.sam.image.SamColorImage
import com.sun.jna.Library

/** The native SAM library as JNA binds it ([SamLoader]); each call returns a status, 0 on success. */
interface SamNativeLibrary : Library {
    fun samInit(): Int

    fun samCropC(img: SamColorImage, x: Int, y: Int, crop: SamColorImage, padScale: Double, gaussDistinoAmp: Int): Int

    fun samSelectDetailRegion(img: SamColorImage, params: IntArray, detailQuality: IntArray): Int
}
