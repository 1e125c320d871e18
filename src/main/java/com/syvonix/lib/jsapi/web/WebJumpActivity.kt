package com.syvonix.lib.jsapi.web

import android.os.Bundle

/**
 * The web page that the route /adw_jsapi/WebJumpActivity (extra "webUrl") and the livechat deeplink (extra "url")
 * open: it hands the link on to WebActivity as "url".
 */
class WebJumpActivity : WebActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        intent.getStringExtra("webUrl")?.let { intent.putExtra("url", it) }
        super.onCreate(savedInstanceState)
    }
}
