package com.iap.android.container.resource.manifest

/**
 * Both flags are nullable; by default 304 handling is off and link tags are handled.
 */
data class GlobalConfig(
        //  是否处理304
        var enable304Cache: Boolean? = false,
        //是否处理 link 标签
        var enableLinkPages: Boolean? = true
)
