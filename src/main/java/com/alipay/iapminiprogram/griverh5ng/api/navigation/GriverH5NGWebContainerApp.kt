/*
 * Describes the app behind a container URL. Construction asks MiniProgramCommonParam for a
 * mini-program id in the URL. When one is found, it switches the type from H5Online to H5Plus and
 * copies the app id, request id and debug flag. Assigning miniProgramAppModel also recomputes
 * isTinyAPP.
 */
package com.alipay.iapminiprogram.griverh5ng.api.navigation

import com.alibaba.fastjson.JSONObject
import com.alipay.miniprogram.common.MiniProgramCommonParam
import com.alipay.miniprogram.common.model.app.MiniProgramAppModel

/**
 * APP信息
 *
 */
class GriverH5NGWebContainerApp constructor(url:String) {

    /**
     * 容器类型
     */
    var appType: GriverH5NGWebContainerAppType = GriverH5NGWebContainerAppType.H5Online
    var originUrl: String = url

    var appId : String? = null
    var requestAppId: String? = null

    var miniProgramAppModel: MiniProgramAppModel? = null
    set(miniProgramAppModel) {
        field = miniProgramAppModel
        var clientParams: JSONObject? = miniProgramAppModel?.extendInfos?.getJSONObject("clientParams")
        var appSourceTag: String? = clientParams?.getString("appSourceTag")
        // isTinyAPP is true only when clientParams.appSourceTag equals "1"; a null model, missing
        // clientParams or null tag all give false, since equals on a null String? returns false.
        this.isTinyAPP = appSourceTag.equals("1")
    }

    /**
     * 是否tiny App
     */
    var isTinyAPP = false

    var isDebug: Boolean = false



    /**
     * Runs after the property initializers, so when the URL yields no id the defaults stay:
     * H5Online, null ids and debug false.
     */
    init{
        val miniProgramAppId = MiniProgramCommonParam.getMiniProgramAppId(url)
        if(miniProgramAppId != null){
            appType = GriverH5NGWebContainerAppType.H5Plus
            appId = miniProgramAppId.appId
            requestAppId = miniProgramAppId.requestId
            isDebug = miniProgramAppId.isDebug
        }
    }
}
