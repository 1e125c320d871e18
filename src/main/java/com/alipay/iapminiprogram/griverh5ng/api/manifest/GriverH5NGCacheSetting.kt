/*
 * Optional cache capacities and disk path; any left null are later passed to the resource manager
 * as 0 or an empty string.
 */
package com.alipay.iapminiprogram.griverh5ng.api.manifest

class GriverH5NGCacheSetting constructor(
    var memoryCapacity: Int? = null,
    var diskCapacity: Int? = null,
    var diskPath: String? = null
)
