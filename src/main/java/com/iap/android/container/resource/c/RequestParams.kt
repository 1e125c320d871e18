/*
 * Holds one request's URL, method, timeout in milliseconds, redirect flag, body and headers as a
 * Serializable bundle; headers start as an empty insertion-ordered map.
 */
package com.iap.android.container.resource.c

import java.io.Serializable
import java.util.LinkedHashMap

class RequestParams:Serializable{


    @JvmField
    var url: String? = null

    @JvmField
    var method: String? = null

    var timeoutMilliseconds: Int = 0

    var notFollowRedirects: Boolean = false

    var data: String? = null

    var headers: Map<String, String> = LinkedHashMap()

}
