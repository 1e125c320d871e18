/*
 * Starts the system crop screen for an image Uri and returns the Uri where the cropped result is
 * expected. The default output Uri comes from TUriUtils.f. On Android Q and later,
 * resolveFileFromUri first turns the source into a File, copying content Uris into app storage.
 * That file is then exposed through a FileProvider Uri, which the intent uses as both its input
 * data and its crop output. The caller must keep the returned Uri to read the result when the
 * launcher callback fires. Any failure is reported to MonitorWrapperUtil, tagged with fromPage,
 * and gives null.
 */
package com.syvonix.profile.ext

import android.content.ContentResolver
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.FileUtils
import android.provider.MediaStore
import android.webkit.MimeTypeMap

import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider

import com.syvonix.monitor.exception.MonitorWrapperUtil
import com.sl.utakephoto.utils.TUriUtils

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

import kotlin.math.roundToInt

fun AppCompatActivity.cropImageUri(
    uri: Uri?,
    launcher: ActivityResultLauncher<Intent?>,
    fromPage : String?
): Uri? {
    // A null source returns null without starting any activity.
    if (uri == null) return null
    try {
        val intent = Intent("com.android.camera.action.CROP")
        // This default output is replaced only on Q and later, and only when the source resolves
        // to a file.
        var outPutUri = TUriUtils.f(baseContext)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val file = resolveFileFromUri(uri)
            if (file != null ){
                // getUriForFile throws if the file lies outside the paths configured for this
                // authority; the throw is caught below and the method returns null.
                outPutUri = FileProvider.getUriForFile(
                    this,
                    packageName + ".fileprovider", file
                )
                intent.setDataAndType(outPutUri, "image/*")
            }
        }
        else {
            intent.setDataAndType(uri, "image/*")
        }

        // Below N, setFlags replaces every existing flag with read permission alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        } else {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        // Huawei devices get their own aspect pair; every other device gets a 1:1 square crop.
        if (Build.MANUFACTURER == "HUAWEI") {
            intent.putExtra("aspectX", 9998)
            intent.putExtra("aspectY", 9999)
        } else {
            intent.putExtra("aspectX", 1)
            intent.putExtra("aspectY", 1)
        }

        intent.putExtra("crop", "true")
        intent.putExtra("scale", true)
        // No inline bitmap is requested, so the cropper is expected to write to the EXTRA_OUTPUT
        // Uri set below.
        intent.putExtra("return-data", false)
        intent.putExtra("scaleUpIfNeeded", true)
        intent.putExtra("noFaceDetection", true)
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outPutUri)

        launcher.launch(intent)
        return outPutUri
    } catch (e: Throwable) {
        MonitorWrapperUtil.recordExceptionMap("sys_cropImageUri_exception",e, mapOf(
            "scene" to fromPage,
            "function" to "cropImageUri"))
    }
    return null
}

/**
 * Maps a Uri to a File. A file-scheme Uri is used in place without copying. A content-scheme Uri
 * is copied into the app's external Pictures directory. Any other scheme, or a null or empty path,
 * gives null. Copy errors are printed and also give null.
 */
@RequiresApi(Build.VERSION_CODES.Q)
fun AppCompatActivity.resolveFileFromUri(uri: Uri?): File? {
    if (null == uri  || uri.path.isNullOrEmpty()) return null
    var cacheFile: File? = null
    if (ContentResolver.SCHEME_FILE == uri.scheme) {
        val path = uri.path
        if (null != path) {
            cacheFile = File(path)
        }
    }else if (ContentResolver.SCHEME_CONTENT == uri.scheme) {
        // Copy the content into a picture file in the app's external files directory
        val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(
            contentResolver
                .getType(uri)
        )
        // The name is the current millis plus round((1 + r) * 1000), where r is in [0, 1), giving
        // 1000 to 2000; for example, r = 0.25 appends 1250, then a dot and the extension from the
        // MIME type.
        val displayName = System.currentTimeMillis().toString()+(((1 + Math.random()) * 1000).roundToInt().toString()+"") + "."+extension
        try {
            val inputStream: InputStream? = contentResolver.openInputStream(uri)
            val cacheDirPath = this.getExternalFilesDir(
                Environment.DIRECTORY_PICTURES
            )!!.absolutePath
            val copiedFile = File(cacheDirPath, displayName)
            val fs = FileOutputStream(copiedFile)
            // android.os.FileUtils.copy needs Q, matching the annotation; a null stream or a
            // missing external directory throws here and is caught below.
            FileUtils.copy(inputStream!!, fs)
            // The file is recorded only after the copy finishes.
            cacheFile = copiedFile
            // A failure while closing is only logged, so the copied file is still returned.
            try {
                fs.close()
                inputStream.close()
            }catch (ex: Exception){
                ex.printStackTrace()
            }

        }catch (ex: Exception){
            ex.printStackTrace()
        }
    }
    return cacheFile
}
