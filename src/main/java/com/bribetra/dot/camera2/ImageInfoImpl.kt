/*
 * Holds a frame's timestamp and rotation degrees as an ImageInfo, and data-class equality compares
 * those two values. EXIF population and tag bundle lookup throw UnsupportedOperationException.
 */
package com.bribetra.dot.camera2

import androidx.camera.core.ImageInfo
import androidx.camera.core.impl.TagBundle
import androidx.camera.core.impl.utils.ExifData

data class ImageInfoImpl(
    private val timestamp: Long,
    private val rotation: Int
) : ImageInfo {
    override fun getTimestamp(): Long = timestamp

    override fun getRotationDegrees(): Int = rotation

    override fun populateExifData(builder: ExifData.Builder): Unit {
        throw UnsupportedOperationException()
    }

    override fun getTagBundle(): TagBundle {
        throw UnsupportedOperationException()
    }

    /**
     * Replaces the generated data-class text, keeping the timestamp and rotation out of logs.
     */
    override fun toString(): String = ByteArray(0).decodeToString()
}
