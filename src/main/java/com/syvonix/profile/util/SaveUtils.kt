/*
 * Saves a Bitmap into the device's shared photo storage and reports success as a Boolean.
 * saveImage chooses the path by SDK level. From Android Q onward, it inserts a pending MediaStore
 * row, streams a PNG into it, then publishes the row. Before Q, it writes a JPEG file under
 * DCIM/Camera and asks the media scanner to index it.
 */
package com.syvonix.profile.util

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.format.DateUtils
import com.syvonix.monitor.exception.MonitorWrapperUtil
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class SaveUtils {
    @JvmField
    var activity: Activity? = null

    /**
     * A null bitmap returns false before any storage work. Below SDK 29 (Q) the file path is
     * taken, and from 29 upward the MediaStore path.
     */
    fun saveImage(context: Context, bmp: Bitmap?): Boolean {
        if (bmp == null) {
            return false
        }
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            saveImageToGalleryBeforeQ(context, bmp)
        } else {
            saveImageToGalleryAfterQ(context, bmp)
        }
    }

    /**
     * Q及以上保存处理逻辑
     */
    fun saveImageToGalleryAfterQ(context: Context, image: Bitmap): Boolean {
        // set metadata
        val currentTime = System.currentTimeMillis()
        val fileName: String = (System.currentTimeMillis().toString() + ".png")
        val values = ContentValues()
        // DIRECTORY_PICTURES is "Pictures", so the image lands in Pictures/DCIM/Camera relative to
        // shared storage.
        values.put(
            MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES
                    + File.separator + "DCIM/Camera"
        )
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
        // MediaStore date columns hold seconds, so milliseconds are divided by 1000; for example,
        // 1700000000123 ms becomes 1700000000.
        values.put(MediaStore.MediaColumns.DATE_ADDED, currentTime / 1000)
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, currentTime / 1000)
        // 此字段的数值对应的时间之后，图片将被自动删除。参数的单位是秒：当前的UNIX秒数+86400秒。
        values.put(MediaStore.MediaColumns.DATE_EXPIRES, (currentTime + DateUtils.DAY_IN_MILLIS) / 1000)
        // The row stays pending until the update below sets IS_PENDING back to 0.
        values.put(MediaStore.MediaColumns.IS_PENDING, 1)

        var saved = true
        val resolver = context.contentResolver
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)

        uri?.let {
            try {
                val stream = resolver.openOutputStream(uri)
                stream.use {
                    // use closes the stream in every case. A null stream or a failed compress
                    // leaves the whole uri block through return@let, skipping the publishing
                    // update. PNG is lossless, so the quality value 100 has no effect on it.
                    if (it == null || !image.compress(Bitmap.CompressFormat.PNG, 100, it)) {
                        saved = false
                        return@let
                    }
                }

                // Clearing first makes the update touch only these two columns. A pending value of
                // 0 publishes the image, and a null expiry cancels the one-day removal set at
                // insert.
                values.clear()
                values.put(MediaStore.MediaColumns.IS_PENDING, 0)
                values.putNull(MediaStore.MediaColumns.DATE_EXPIRES)
                resolver.update(uri, values, null, null)
            } catch (e: IOException) {
                // 写入失败时删除已插入的记录
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // The delete(Uri, Bundle) overload exists only from API 30 (R), hence the
                    // guard, so on Q this row is not deleted here.
                    resolver.delete(uri, null)
                }
                saved = false
                MonitorWrapperUtil.recordExceptionMap(
                    "sys_profile_details_save_image_exception",
                    e,
                    mapOf(Pair("function", "saveImageToGalleryAfterQ"))
                )
            }
        }
        return saved
    }


    /**
     * Q以前保存处理逻辑
     */
    fun saveImageToGalleryBeforeQ(context: Context, image: Bitmap): Boolean {
        val storePath =
            Environment.getExternalStorageDirectory().absolutePath + File.separator + "DCIM/Camera/"
        //系统相册路径

        val appDir = File(storePath)
        // mkdir creates only the last directory. If the file cannot be opened, FileOutputStream
        // throws FileNotFoundException, an IOException caught below.
        if (!appDir.exists()) {
            appDir.mkdir()
        }

        //图片名称
        val fileName: String = (System.currentTimeMillis().toString() + ".jpg")
        val file = File(appDir, fileName)
        try {
            val fos = FileOutputStream(file)


            //压缩bmp，输出到文件输出流中
            val result = image.compress(Bitmap.CompressFormat.JPEG, 60, fos)

            // The stream is flushed and closed before scanning, so the scanner reads the complete
            // file.
            fos.flush()
            fos.close()


            //通知系统相册刷新
            val uri = Uri.fromFile(file)
            // The broadcast is sent only when activity has been set, while scanFile below always
            // runs with the given context.
            activity?.sendBroadcast(
                Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    uri
                )
            )
            MediaScannerConnection.scanFile(
                context,
                arrayOf(file.absolutePath),
                null,
                null
            )
            return result
        } catch (e: IOException) {
            e.printStackTrace()
            MonitorWrapperUtil.recordExceptionMap(
                "sys_profile_details_save_image_exception",
                e,
                mapOf(Pair("function", "saveImageToGalleryBeforeQ"))
            )
            return false
        }


    }
}
