package com.alipay.iapminiprogram.griverh5ng.api.navigation

/**
 * H5Plus is chosen when the url yields a mini program id.
 */
enum class GriverH5NGWebContainerAppType {
    // H5 + ，模拟小程序
    H5Plus,
    // H5 Online ， H5页面
    H5Online
}
