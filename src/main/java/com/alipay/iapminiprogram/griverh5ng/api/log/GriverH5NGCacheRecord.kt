/*
 * Mutable record of whether caching is on, with counts of requests and of cache uses.
 */
package com.alipay.iapminiprogram.griverh5ng.api.log

class GriverH5NGCacheRecord constructor(
    var enabled: Boolean,
    var requestNumber: Int,
    var cacheUsedNumber: Int
)
