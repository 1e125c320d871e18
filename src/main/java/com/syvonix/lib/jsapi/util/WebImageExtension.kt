/*
 * Lets a page fetch web images through Glide and receive their bytes as Base64 strings.
 * loadWebImage downloads one URL and answers once with its encoding. loadWebImageCacheBatch
 * downloads a list in parallel, collects the encodings by URL and answers once every URL has
 * finished. Both take the activity from the page or the activity stack, and reply with success
 * false at once when the input or the activity is missing. fileToBase64 is the shared step that
 * turns Glide's cached file into the response string.
 */
package com.syvonix.lib.jsapi.util

import android.graphics.drawable.Drawable
import android.util.Base64
import com.syvonix.util.AppActivityStack
import com.syvonix.util.isNotEmptyValue
import com.alibaba.ariver.app.api.Page
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingNode
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingParam
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.ariver.kernel.api.extension.bridge.BridgeExtension
import com.alibaba.ariver.kernel.api.security.Permission
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.io.File

class WebImageExtension : BridgeExtension {

    /**
     * Returns null when the path is not an existing regular file or cannot be read; NO_WRAP keeps
     * the whole encoding on one line.
     */
    fun fileToBase64(file: File): String? {
        return if (file.exists() && file.isFile) {
            try {
                // 使用 Base64 编码
                Base64.encodeToString(file.readBytes(), Base64.NO_WRAP)
            } catch (e: Exception) {
                println("读取文件或 Base64 转换失败: ${e.message}")
                e.printStackTrace()
                null
            }
        } else {
            println("错误: 文件不存在或不是一个有效的文件。")
            null
        }
    }

    /**
     * Null input and elements that cannot be converted both give null, which the batch action
     * treats like an empty request.
     */
    fun jsonArrayToStringList(jsonArray: JSONArray?): List<String>? {
        return try {
            jsonArray?.toJavaList(String::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null // 转换失败返回 null
        }
    }

    override fun onInitialized() {

    }

    override fun onFinalized() {

    }

    override fun permit(): Permission? {
        return null
    }

    @ActionFilter
    fun loadWebImage(
        @BindingNode(Page::class) page: Page?,
        @BindingRequest params: JSONObject?,
        @BindingCallback callback: BridgeCallback?): Unit {
        val resultJsonObject = JSONObject()
        // Without a callback there is no one to answer, so nothing is loaded.
        if (callback!=null){

            val imageURL = params?.getString("imageURL")
            val currentContext =
                page?.pageContext?.activity?:AppActivityStack.getInstance().topActivity
            val isWebURL = imageURL?.let {
                it.startsWith("http://", true) || it.startsWith("https://", true)
            } == true
            if (imageURL.isNotEmptyValue() && isWebURL && currentContext!=null){
                Glide.with(currentContext)
                    .asFile()
                    .load(imageURL)
                    .timeout(7500)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(object : CustomTarget<File>() {
                        override fun onResourceReady(file: File, transition: Transition<in File>?) {
                            val base64 = fileToBase64(file)
                            // An unreadable or empty file is reported as a failure, not as an
                            // empty image.
                            if (base64.isNotEmptyValue()){
                                resultJsonObject["success"] = true
                                resultJsonObject["imageBase64"] = base64
                            }
                            else{
                                resultJsonObject["success"] = false
                            }
                            callback.sendJSONResponse(resultJsonObject)
                        }

                        // Nothing to release, because the file was already encoded in
                        // onResourceReady.
                        override fun onLoadCleared(placeholder: Drawable?) {}
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            super.onLoadFailed(errorDrawable)
                            resultJsonObject["success"] = false
                            callback.sendJSONResponse(resultJsonObject)

                        }
                    })
            }
            else{
                resultJsonObject["success"] = false
                callback.sendJSONResponse(resultJsonObject)
            }
        }

    }

    @ActionFilter
    fun loadWebImageCacheBatch(
        @BindingNode(Page::class) page: Page?,
        @BindingParam(name = ["event"]) eventName: String?,
        @BindingRequest params: JSONObject?,
        @BindingCallback callback: BridgeCallback?): Unit{
        val resultJsonObject = JSONObject()
        if (callback!=null){
            val imageURLList = jsonArrayToStringList(
                params?.getJSONArray("imageURLArray")
            )
            val currentContext =
                page?.pageContext?.activity?:AppActivityStack.getInstance().topActivity
            if (currentContext!=null && !imageURLList.isNullOrEmpty()){

                // Counter shared by all targets; Glide delivers target callbacks on the main
                // thread, so the increments happen one at a time.
                var loadCompleteCount = 0

                val imageBase64Map = JSONObject()
                // The map is attached before loading starts, so entries added by later callbacks
                // appear in the response.
                resultJsonObject.put("imageBase64Map",imageBase64Map)

                // Responds once every image has either loaded or failed
                fun notifyIfAllLoaded() {
                    // Example: with three URLs of which one is not web, skipping it makes the
                    // count 1 and the two loads bring it to 3, which sends the response; success
                    // is true even when some images failed and are missing from the map.
                    if (loadCompleteCount == imageURLList.size) {
                        resultJsonObject["success"] = true
                        callback.sendJSONResponse(resultJsonObject)
                    }
                }
                imageURLList.forEach { url ->
                    if (!url.startsWith("http://", true) && !url.startsWith("https://", true)) {
                        loadCompleteCount++
                        notifyIfAllLoaded()
                        return@forEach
                    }
                    Glide.with(currentContext)
                        .downloadOnly()
                        .load(url)
                        .skipMemoryCache(true)
                        .into(object : CustomTarget<File>() {
                            override fun onResourceReady(file: File, transition: Transition<in File>?) {
                                val base64 = fileToBase64(file)
                                if (base64.isNotEmptyValue()){
                                    // Keyed by URL, so duplicate URLs share one entry, although
                                    // each copy is loaded and counted.
                                    imageBase64Map[url] = base64
                                }
                                loadCompleteCount++
                                notifyIfAllLoaded()
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {}
                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                super.onLoadFailed(errorDrawable)
                                loadCompleteCount++
                                notifyIfAllLoaded()

                            }
                        })
                }
            }
            else{
                resultJsonObject["success"] = false
                callback.sendJSONResponse(resultJsonObject)
            }
        }
    }
}
