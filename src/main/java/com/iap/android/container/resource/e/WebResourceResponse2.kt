package com.iap.android.container.resource.e

import java.io.Serializable

/**
 * Note: This class is added to simulate android.webkit.WebResourceResponse.
 */
class WebResourceResponse2(
    var mimeType: String?,
    var contentEncoding: String?,
    var headers: Map<String, String>?,
    var statusCode: Int?,
    var reasonPhrase: String?
) : Serializable
