/*
 * Provides the qicardOpenDocument bridge action that a page calls to view a local file. It
 * resolves the page's file path to a real filesystem path and starts CustomerFileViewerActivity
 * with the type, path, name and actionType as extras. It then answers the caller with a success
 * flag. The launching activity comes from the page context, or failing that from the top of the
 * activity stack.
 */
package com.syvonix.lib.jsapi.pdf

import android.app.Activity
import android.content.Intent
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
import java.io.IOException

class QicardOpenDocumentExtension : BridgeExtension {

    private val TAG = "QicardOpenDocumentExtension"
    override fun onInitialized() {

    }

    override fun onFinalized() {

    }

    override fun permit(): Permission? { return null }
    
    @ActionFilter
    fun qicardOpenDocument(
        @BindingNode(Page::class) page: Page,
        @BindingRequest params: JSONObject?,
        @BindingCallback bridgeCallback: BridgeCallback?
    ) {
        // Falls back to the top activity when the page has no context. If both are absent, nothing
        // is opened.
        val activity = if (page.pageContext != null) {
            page.pageContext!!.activity
        } else {
            AppActivityStack.getInstance().topActivity
        }

        var success = false
        try {
            val apFilePath = params?.getString("filePath")
            val fileType = params?.getString("fileType")
            val apFileName = params?.getString("apFileName")
            val actionType = params?.getString("actionType")

            LogUtil.logVerbose(TAG, "apFilePath original:" + apFilePath)

            val filePath = FileManager.getFilePath(apFilePath)?.replace("file://", "")

            LogUtil.logVerbose(TAG, "apFilePath real path:" + filePath)

            if (activity != null) {
                openDocument(activity, fileType, filePath, apFileName, actionType)
            }
            // This is also set when no activity was found, so success reflects only that no
            // IOException occurred.
            success = true
        } catch (e: IOException) {
            e.printStackTrace()
        }

        val jsonResponse = JSONObject()
        jsonResponse.put("success", success)
        // With a null callback the caller gets no reply at all.
        bridgeCallback?.sendJSONResponse(jsonResponse)
    }

    /**
     * These extra keys must match the ones read in CustomerFileViewerActivity.onCreate. Null
     * values are passed through as they are and read back as null.
     */
    private fun openDocument(activity: Activity, fileType: String?,  filePath: String?, apFileName: String?, actionType: String?) {
        val intent = Intent()
        intent.setClass(activity, CustomerFileViewerActivity::class.java)
        intent.putExtra("fileType", fileType)
        intent.putExtra("filePath", filePath)
        intent.putExtra("apFileName", apFileName)
        intent.putExtra("actionType", actionType)
        activity.startActivity(intent)
    }
}
