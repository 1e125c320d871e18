package com.syvonix.lib.jsapi.map

import android.content.pm.PackageManager
import com.alibaba.griver.base.common.env.GriverEnv
import com.alibaba.griver.map.GriverMapCustomAPIKeyExtension

/**
 * The map key of the container's map component: the app's "com.google.android.geo.API_KEY" meta-data, as the
 * map pages read it; "" when there is none.
 */
class QicardGriverMapCustomAPIKeyExtension : GriverMapCustomAPIKeyExtension {
    override fun getGoogleMapAPIKey(): String {
        return runCatching {
            val context = GriverEnv.getApplicationContext()
            context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                .metaData?.getString("com.google.android.geo.API_KEY", "") ?: ""
        }.getOrDefault("")
    }
}
