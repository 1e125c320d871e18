/*
 * Lists the kinds a short link can be classified as, including INVALID.
 */
package com.syvonix.lib.bizapi.constants

enum class ShortLinkType {
    INVALID,
    WEB,        // Web页面
    H5,         // h5链接
    REWARD,
}
