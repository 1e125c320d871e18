/*
 * Handles three title-bar calls from the web page. Each reads its arguments from the call
 * context's params, forwards them to the container helper, then reports success with no data. None
 * of these methods sends a failure, whatever the helper does.
 */
package com.alipay.iapminiprogram.griverh5ng.jsapi.imp

import android.graphics.Color

import com.alibaba.fastjson.JSONObject
import com.alipay.iapminiprogram.griverh5ng.Interface.PelnevanH5NGUIContainerHelper
import com.alipay.iapminiprogram.griverh5ng.Interface.Render
import com.alipay.iapminiprogram.griverh5ng.api.jsapi.PelnevanH5NGJSAPIInterceptorResultSender
import com.alipay.iapminiprogram.griverh5ng.bridge.H5NGNativeCallContext

class TitleBarExtension {
    fun setBarBottomLineColor(
        containerHelper: PelnevanH5NGUIContainerHelper,
        nativeCallContext: H5NGNativeCallContext,
        renderView: Render,
        sender: PelnevanH5NGJSAPIInterceptorResultSender
    ) {
        val params: JSONObject = nativeCallContext.params
        // A missing color falls back to Color.BLACK; any other value is passed on as an Android
        // color integer.
        val color = params.getInteger("color") ?: Color.BLACK
        containerHelper.setBarBottomLineColor(color)
        sender.success(null)
    }

    fun setTitle(
        containerHelper: PelnevanH5NGUIContainerHelper,
        nativeCallContext: H5NGNativeCallContext,
        renderView: Render,
        sender: PelnevanH5NGJSAPIInterceptorResultSender
    ) {
        // Title and image are read as strings; an absent key becomes null.
        containerHelper.setTitle(
            nativeCallContext.params.getString("title"),
            nativeCallContext.params.getString("image")
        )
        sender.success(null)
    }

    fun setTitleColor(
        containerHelper: PelnevanH5NGUIContainerHelper,
        nativeCallContext: H5NGNativeCallContext,
        renderView: Render,
        sender: PelnevanH5NGJSAPIInterceptorResultSender
    ) {
        // Either argument may be null when absent from params, and it is passed through unchanged.
        containerHelper.setTitleBarTextColor(
            nativeCallContext.params.getInteger("color"),
            nativeCallContext.params.getBoolean("reset")
        )
        sender.success(null)
    }
}
