/*
 * Compresses an image file to JPEG, aiming for a byte size below the caller's limit.
 */
package com.syvonix.util

import android.content.Context
import android.graphics.Bitmap
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.format
import id.zelory.compressor.constraint.size
import java.io.File

object CompressUtils {

    // 压缩为 JPEG，目标大小取 maxSizeKb 的 75%
    suspend fun compressFile(context: Context, filePath: String, maxSizeKb: Long): File {
        return Compressor.compress(context, File(filePath)) {
            format(Bitmap.CompressFormat.JPEG)
            // For example, maxSizeKb 200 gives 200*1024*0.75 = 153600 bytes.
            size((maxSizeKb * 1024 * 0.75f).toLong())
        }
    }
}
