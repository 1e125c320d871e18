/*
 * Reads a whole file into memory as a byte array, returning null if any exception occurs.
 */
package com.syvonix.lib.jsapi.kyc.util

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream

internal object BitmapUtil {
  fun readFileBytes(pathStr: String): ByteArray? {
    try {
      val file = File(pathStr)
      val inputStream = FileInputStream(file)
      val outputStream = ByteArrayOutputStream(1024)
      val buffer = ByteArray(1024)
      var len = 0
      // Copies 1024-byte chunks until read returns -1 at end of file.
      while (inputStream.read(buffer).also { len = it } != -1) {
        outputStream.write(buffer, 0, len)
      }
      inputStream.close()
      val result: ByteArray = outputStream.toByteArray()
      outputStream.close()
      return result
    } catch (e: Exception) {
      e.printStackTrace()
    }
    return null
  }

}
