/*
 * Extends the base file viewer so that the actionType extra decides what the title bar's right
 * button does: it either saves the viewed file into the public Downloads directory or is hidden. A
 * tap on the download icon first requests storage permissions. Once they are granted, copyFile
 * runs on the IO dispatcher. It builds a bounded, non-clashing name with truncateName and
 * uniqueFile, copies the bytes, and finally hides the button on the main thread.
 */
package com.syvonix.lib.jsapi.pdf

import android.app.Activity
import android.os.Bundle
import android.os.Environment
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import com.syvonix.base.utils.ToastUtil
import com.syvonix.lib.jsapi.R
import com.syvonix.lib.jsapi.permission.JsapiPermissionDialog
import com.syvonix.util.LogUtil
import com.alibaba.griver.file.ui.FileViewerActivity
import com.alibaba.griver.ui.ant.AUTitleBar
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CustomerFileViewerActivity : FileViewerActivity() {

    private val TAG = "CustomerFileViewerActivity"

    /**
     * Reads the extras set by QicardOpenDocumentExtension. The "downLoad" and "hide" checks ignore
     * case, and any other or missing actionType leaves the base title bar unchanged.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {
            val actionType: String? = intent?.getStringExtra("actionType")
            val apFileName: String? = intent?.getStringExtra("apFileName")
            val filePath: String? = intent?.getStringExtra("filePath")
            if (actionType != null && actionType.equals("downLoad", true)) {
                // This runs after super.onCreate so the base layout holding the title bar is
                // already inflated. A failed lookup or cast is caught below and only printed.
                val aUTitleBar = findViewById<View>(R.id.title_bar) as AUTitleBar
                aUTitleBar.setRightButtonIcon(AppCompatResources.getDrawable(this, R.drawable.ic_file_download))
                val rightButtonIconView = aUTitleBar.rightButtonIconView
                // The path and name are captured here, so every tap uses the values from the
                // launching intent.
                rightButtonIconView?.setOnClickListener {
                    requestPermissionAndCopy(this, filePath, apFileName)
                }
            }

            if (actionType != null && actionType.equals("hide", true)) {
                hideRightButton()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Clears the icon rather than removing the view. It is used both for the hide action and after
     * each copy attempt.
     */
    private fun hideRightButton() {
        val aUTitleBar = findViewById<View>(R.id.title_bar) as AUTitleBar
        aUTitleBar.setRightButtonIcon(null)
    }

    /**
     ** 申请文件权限
     */
    private fun requestPermissionAndCopy(activity: Activity, filePath: String?, apFileName: String?) {
        LogUtil.logVerbose(TAG, "requestPermissionAndCopy permissions")
        // Both permissions go in one request, and the copy starts only when all of them are
        // granted.
        XXPermissions.with(activity)
            .permission(
                *arrayOf(
                    Array<String>(2) { "" }.apply {
                        set(0, Permission.READ_MEDIA_IMAGES)
                        set(1, Permission.WRITE_EXTERNAL_STORAGE)
                    }
                )
            )
            .request(object : OnPermissionCallback {
            override fun onGranted(permissions: List<String>, all: Boolean) {
                LogUtil.logVerbose(TAG, "requestPermissionAndCopy onGranted, all=" + all + " ")
                // A partial grant does nothing, so the button stays visible for another try.
                if (all) {
                    if (filePath.isNullOrEmpty()) {
                        ToastUtil.showShortToast(getString(R.string.kyb_download_failed))
                        hideRightButton()
                    } else {
                        copyFile(filePath, apFileName)
                    }

                }
            }
            override fun onDenied(permissions: List<String>, never: Boolean) {
                LogUtil.logVerbose(TAG, "requestPermissionAndCopy onDenied, never=" + never + " ")
                // A settings dialog appears only when the user chose never to be asked again; an
                // ordinary denial is only logged.
                if (never) {
                    val dialog = JsapiPermissionDialog()
                    dialog.showFilePermission(activity) {
                        XXPermissions.startPermissionActivity(activity, permissions)
                    }
                }
            }
        })
    }


    /**
     * This body runs off the main thread, so results are reported with posted toasts instead of
     * direct view calls.
     */
    private fun copyFile(sourcePath: String?, destName: String?) {

        MainScope().launch(Dispatchers.IO) {
            // A null path skips everything, including hiding the button.
            if (sourcePath != null) {
                val sourceFile = File(sourcePath)
                if (!sourceFile.exists()) {
                    LogUtil.logVerbose(TAG, "file not exists: ${sourceFile.absolutePath}")
                    ToastUtil.postShortToast(getString(R.string.kyb_download_failed))
                } else {

                    try {
                        // File(it).name keeps only the last path segment, so "a/b/report.pdf"
                        // becomes "report.pdf". Empty, "." and ".." fall back to the source file's
                        // name.
                        val requestedName = destName?.let { File(it).name }
                        val sourceFileName = if (requestedName != null && requestedName.isNotEmpty()
                            && requestedName != "." && requestedName != "..") {
                            requestedName //应用传入的名称
                        } else {
                            sourceFile.name //源文件的名称
                        }
                        val sourceFileName2 = truncateName(sourceFileName)
                        val downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)

                        LogUtil.logVerbose(TAG, "sourceFileName:" + sourceFileName2 + " | downloadDir:" + downloadDir)

                        // Example: if report.pdf exists the candidate becomes report(1).pdf, then
                        // report(2).pdf, and so on.
                        val uniqueFileName = uniqueFile(downloadDir, sourceFileName2)

                        LogUtil.logVerbose(TAG, "uniqueFileName:" + uniqueFileName)

                        // Compares canonical paths, with relative segments and links resolved, so
                        // the file is only written when it lies under Downloads. Otherwise the
                        // IOException branch reports failure.
                        if (!uniqueFileName.canonicalFile.startsWith(downloadDir.canonicalFile)) {
                            throw IOException("destination outside download directory: " + uniqueFileName)
                        }

                        sourceFile.inputStream().use { input ->
                            uniqueFileName.parentFile?.mkdirs()
                            uniqueFileName.outputStream().use { output ->
                                input.copyTo(output)
                            }
                        }

                        ToastUtil.postLongToast(getString(R.string.kyb_download_successful))
                    } catch (e: IOException) {
                        e.printStackTrace()
                        LogUtil.logVerbose(TAG, "IOException: " + e.message)
                        ToastUtil.postShortToast(getString(R.string.kyb_download_failed))
                    }
                }

                // Hiding touches views, so this switches to the main dispatcher. It runs whether
                // the copy succeeded or failed.
                withContext(Dispatchers.Main) {
                    hideRightButton()
                }
            }
        }
    }


    /**
     * 重复的文件名添加 (1) (2)...
     */
    private fun uniqueFile(directory: File, fileName: String): File {
        // When there is no dot, substringBeforeLast returns the whole name and the extension is
        // empty.
        val name = fileName.substringBeforeLast(".")
        val ext = fileName.substringAfterLast(".", "")
        var candidate = File(directory, fileName)
        var i = 1
        // Probes until a free name is found. The counter appears only once the plain name is
        // taken.
        while (candidate.exists()) {
            candidate = File(directory, "$name($i).$ext")
            i++
        }
        return candidate
    }

    /**
     * 截断文件名字节过长
     */
    private fun truncateName(name: String, maxBytes: Int = 250): String {
        val ext = name.substringAfterLast(".", "")
        var base = name.substringBeforeLast(".")

        // The base is measured in UTF-8 bytes, the extension in characters, plus one for the dot.
        // With maxBytes 250 and "pdf", the base is cut until it is at most 246 bytes.
        while ((base.toByteArray().size + ext.length + 1) > maxBytes) {
            // Each step drops one character, which may be several bytes, so the loop stops at the
            // first length that fits.
            base = base.dropLast(1)
        }

        return "$base.$ext"
    }

}
