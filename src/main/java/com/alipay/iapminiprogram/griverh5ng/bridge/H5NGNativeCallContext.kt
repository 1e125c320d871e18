/*
 * Holds one call decoded from a page message: its function name, parameters, caller clientId and
 * render id.
 */
package com.alipay.iapminiprogram.griverh5ng.bridge

import com.alibaba.fastjson.JSONObject

class H5NGNativeCallContext(
    var name: String,
    var params: JSONObject,
    var prefixStr: String,
    var renderId: Int
)
