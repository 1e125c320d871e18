/*
 * Receives keyed callbacks through IJsapiService and routes them by key. It is registered with
 * ARouter at the given path and needs no setup, so init is empty.
 */
package com.syvonix.lib.jsapi

import android.content.Context
import com.syvonix.lib.bizapi.service.IJsapiService
import com.syvonix.lib.jsapi.contact.ContactHelper
import com.syvonix.util.LogUtil
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/adw_jsapi/commonCallback")
class JsApiServer : IJsapiService {

    override fun init(context: Context?) {
    }

    private val logTag: String = "JsApiServer"

    fun doCallback(key: String, value: String) {
        LogUtil.logVerbose(logTag, "doCallback() called with: key = $key, value = $value")
        // Contact and Scan both end in ContactHelper.deliverContactResult with the raw value; any
        // other key is logged and then ignored.
        when (key) {
            "Contact", "Scan" -> {
                ContactHelper.deliverContactResult(value)
            }
            else -> {
            }
        }
    }

    override fun callback(key: String, value: String) {
        doCallback(key, value)
    }
}
