/*
 * Copies a file the page names into the public Downloads folder and answers success true or false.
 * The bridge action saveToDownloadFolder finds an activity, requestPermissionAndCopy asks
 * XXPermissions for storage access, and only a full grant reaches copyFile; a partial grant or a
 * denial replies false, and a permanent denial also offers a dialog leading to the permission
 * settings. copyFile resolves the container path to a real file, shortens and de-duplicates the
 * target name, checks it stays inside Downloads, then streams the bytes on the IO dispatcher.
 */
package com.syvonix.lib.jsapi.file

import android.Manifest
import android.app.Activity
import android.os.Environment
import com.syvonix.lib.jsapi.permission.JsapiPermissionDialog
import com.syvonix.util.AppActivityStack
import com.syvonix.util.LogUtil
import com.alibaba.ariver.app.api.Page
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingNode
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.ariver.kernel.api.extension.bridge.BridgeExtension
import com.alibaba.ariver.kernel.api.security.Permission
import com.alibaba.fastjson.JSONObject
import com.alibaba.griver.file.utils.FileManager
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class FileExtension : BridgeExtension{

    val TAG = "FileExtension"
    override fun onInitialized() {
    }

    override fun onFinalized() {

    }

    override fun permit(): Permission? {
        return null
    }

    @ActionFilter
    fun saveToDownloadFolder(
        @BindingNode(Page::class) page: Page,
        @BindingRequest params: JSONObject?,
        @BindingCallback bridgeCallback: BridgeCallback?
    ) {
        // With no page context and no top activity, currentActivity is null and the let is
        // skipped, so no reply is sent at all.
        val currentActivity = if (page.pageContext != null) {
            page.pageContext!!.activity
        } else {
            AppActivityStack.getInstance().getTopActivity()
        }
        currentActivity?.let {
            requestPermissionAndCopy(it,params,bridgeCallback)
        }
    }

    /**
     * Appends "(n)" to the base name until no file with that name exists in [directory].
     */
    fun getUniqueFileName(directory: File, fileName: String): File {
        val baseName = fileName.substringBeforeLast(".")
        // With no dot the extension is empty and substringBeforeLast returns the whole name.
        val extension = fileName.substringAfterLast(".","")

        var newFile = File(directory, fileName)

        var counter = 1
        while (newFile.exists()) {
            // Example: if report.pdf and report(1).pdf both exist, the loop ends on report(2).pdf,
            // since counter starts at 1 and rises by one per taken name.
            newFile = File(directory, "$baseName($counter).$extension")
            counter++
        }
        return newFile
    }

    private fun noPermissionCaseBack(bridgeCallback: BridgeCallback?) {
        val result = JSONObject()
        result["success"] = false
        LogUtil.logVerbose(TAG, "no permission, success:false")
        bridgeCallback?.sendJSONResponse(result)
    }

    private fun requestPermissionAndCopy(activity: Activity,params: JSONObject?,callback: BridgeCallback?){
        LogUtil.logVerbose(TAG, "requestPermissionAndCopy permissions")
        // The single inner array is spread into permission, so both permissions are requested in
        // one prompt.
        val permissionsList = arrayOf(
            arrayOf(
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        )

        XXPermissions.with(activity)
            .permission(*permissionsList)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String>, all: Boolean) {
                    LogUtil.logVerbose(TAG, "requestPermissionAndCopy onGranted, all=$all ")
                    // all is false when only some were granted, and that case replies false just
                    // like a denial.
                    if (all) {
                        copyFile(params, callback)
                    } else {
                        noPermissionCaseBack(callback)
                    }
                }

                override fun onDenied(permissions: List<String>, never: Boolean) {
                    LogUtil.logVerbose(TAG, "requestPermissionAndCopy onDenied, never=$never ")
                    // The failure reply goes out before the settings dialog, so the page is not
                    // kept waiting on the user.
                    noPermissionCaseBack(callback)
                    // never is true when the user chose not to be asked again; the system prompt
                    // will not reappear, so only the settings page can grant access.
                    if (never) {
                        val dialog = JsapiPermissionDialog()
                        dialog.showFilePermission(activity) {
                            // Permission request failed, directly open detailed permission page
                            openPermissionSettings(activity, permissions)
                        }
                    }
                }
            })
    }
    private fun openPermissionSettings(activity: Activity, permissions: List<String>) {
        XXPermissions.startPermissionActivity(activity, permissions)
    }

    private fun isInsideDirectory(directory: File, file: File): Boolean {
        // The trailing separator stops a sibling such as Downloads2 from matching Download, and
        // canonical paths resolve dot-dot segments and symbolic links first.
        val basePath = directory.canonicalPath.trimEnd(File.separatorChar) + File.separator
        return file.canonicalPath.startsWith(basePath)
    }

    /**
     * Shortens the base name until its UTF-8 size plus the extension fits in [maxBytes].
     */
    private fun truncateFileName(fileName: String, maxBytes: Int = 250): String {
        val baseName = fileName.substringBeforeLast(".")
        val extension = fileName.substringAfterLast(".", "")

        var truncatedBase = baseName
        // Example with maxBytes 250 and extension pdf: the base loses one character at a time
        // until its UTF-8 size is at most 246 bytes.
        while (truncatedBase.toByteArray(Charsets.UTF_8).size + extension.length + 1 > maxBytes) {
            truncatedBase = truncatedBase.dropLast(1)
        }

        return "$truncatedBase.$extension"
    }
    fun copyFile(params: JSONObject?, bridgeCallback: BridgeCallback?) {
        // The copy runs off the main thread in a coroutine not tied to any lifecycle, and the
        // reply is sent from an IO thread.
        MainScope().launch(Dispatchers.IO) {
            val apFilePath: String? = params?.getString("apFilePath")
            val apFileName: String? = params?.getString("apFileName")
            var saveSuccess = false
            apFilePath?.let {
                LogUtil.logVerbose(TAG, "apFilePath original:$apFilePath")
                val realPath = FileManager.getFilePath(apFilePath)?.replace("file://", "")
                LogUtil.logVerbose(TAG, "apFilePath real path:$realPath")
                val sourceFile = realPath?.let { path -> File(path) }
                if (sourceFile == null || !sourceFile.exists()) {
                    LogUtil.logVerbose(TAG, "file not exists: ${sourceFile?.absolutePath}")
                    // return@let leaves only the let block, so the reply below still goes out with
                    // success false.
                    return@let
                }
                try {
                    // An empty or missing apFileName falls back to the source file's own name.
                    val sourceFileName = apFileName?.takeIf { it.isNotEmpty() } ?: sourceFile.name
                    val sourceFileNameTemp = truncateFileName(sourceFileName)
                    val downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)

                    LogUtil.logVerbose(TAG, "sourceFileName:$sourceFileNameTemp | downloadDir:$downloadDir")

                    val uniqueFileName = getUniqueFileName(downloadDir, sourceFileNameTemp)

                    LogUtil.logVerbose(TAG, "uniqueFileName:$uniqueFileName")

                    // A name holding separators or dot-dot segments could point outside Downloads;
                    // that case is raised as an IOException so it ends as success false.
                    if (!isInsideDirectory(downloadDir, uniqueFileName)) {
                        throw IOException("target path outside download folder: $uniqueFileName")
                    }

                    sourceFile.inputStream().use { input ->
                        uniqueFileName.parentFile?.mkdirs()
                        uniqueFileName.outputStream().use { output ->
                            input.copyTo(output)
                        }
                    }
                    saveSuccess = true
                } catch (e: IOException) {
                    e.printStackTrace()
                    LogUtil.logVerbose(TAG, "IOException: ${e.message}")
                    saveSuccess = false
                }
            }

            // The reply is sent here both after a successful copy and after the handled failures.
            val result = JSONObject()
            LogUtil.logVerbose(TAG, "copyFile saveSuccess: $saveSuccess")
            result["success"] = saveSuccess
            bridgeCallback?.sendJSONResponse(result)
        }
    }

}
