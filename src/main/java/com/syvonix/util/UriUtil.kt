/*
 * Turns a Uri into a local file path. A file Uri returns its own path. A content Uri first tries
 * the media DATA column; failing that, its content is copied into filesDir under its display name
 * and the copy's path is returned. An empty string means a null Uri, a null cursor or an error in
 * the first lookup. Null means no display name column was found.
 */
package com.syvonix.util

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.text.TextUtils
import com.syvonix.monitor.exception.MonitorWrapperUtil
import java.io.File
import java.io.FileOutputStream
import kotlin.math.min

object UriUtil {

    fun getRealPath(context: Context, uri: Uri?): String? {
        if (uri == null)
            return ""
        if ("file" == uri.scheme) {
            return uri.path
        } else {
            try {
                val filePathColumn = arrayOf(MediaStore.MediaColumns.DATA)
                val cursor: Cursor = context.contentResolver.query(uri, filePathColumn, null, null,
                    null) ?: return ""
                cursor.moveToFirst()
                var columnIndex = cursor.getColumnIndex(filePathColumn[0])
                // If the DATA column is missing or empty, control falls through to the copy step
                // below.
                if (columnIndex != -1) {
                    val filePath = cursor.getString(columnIndex)
                    cursor.close()
                    if (!TextUtils.isEmpty(filePath)) {
                        return filePath
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return ""
            }

            // A second query over all columns, used only to find the display name.
            val cursor = context.contentResolver.query(uri, null, null, null, null) ?: return ""
            val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            if (nameIndex != -1) {
                cursor.moveToFirst()
                val name = cursor.getString(nameIndex)
                // Keep only the last path segment so the copy stays inside filesDir
                val file = File(context.filesDir, File(name).name)
                try {
                    val inputStream = context.contentResolver.openInputStream(uri)
                    val outputStream = FileOutputStream(file)
                    var read = 0
                    val maxBufferSize = 1024 * 1024
                    // available() only sizes the buffer, up to 1 MiB; it does not limit how much
                    // is copied.
                    val bytesAvailable = inputStream?.available() ?: 0

                    // available() may report 0, which would leave an empty buffer that never reaches end of stream
                    val bufferSize = if (bytesAvailable > 0) min(bytesAvailable, maxBufferSize) else maxBufferSize
                    val buffers = ByteArray(bufferSize)
                    // Each read stores its count in read. The loop ends when read returns -1 or
                    // the input stream is null.
                    while (inputStream?.read(buffers).also {
                            if (it != null) {
                                read = it
                            }
                        }?.let { it != -1 } == true) {
                        outputStream.write(buffers, 0, read)
                    }
                    LogUtil.logDebug("File Size", "Size " + file.length())
                    inputStream?.close()
                    outputStream.close()
                    LogUtil.logDebug("File Path", "Path " + file.path)
                } catch (e: Exception) {
                    // A failed copy is recorded and logged, but the path of the possibly partial
                    // file is still returned.
                    MonitorWrapperUtil.recordExceptionMap("util_UriUtil_getRealPathFromURI_exception",
                        e,
                        mapOf("function" to "getRealPathFromURI"))
                    LogUtil.logDebug("Exception", e.message ?: "")
                } finally {
                    cursor.close()
                }
                // Example: a Uri named report.pdf with no DATA value gives filesDir/report.pdf.
                return file.path
            }
            MonitorWrapperUtil.recordMapEvent("util_UriUtil_getRealPathFromURI_exception",
                mapOf("function" to "getRealPathFromURI"))
            return null
        }
    }
}
