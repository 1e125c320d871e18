/*
 * Bundles what a web container needs at run time: its app description, Android context, container
 * setting, optional custom parameters and event listener. closeContainer finishes the context only
 * when it is an Activity; otherwise it does nothing.
 */
package com.alipay.iapminiprogram.griverh5ng.api.navigation

import android.app.Activity
import android.content.Context
import com.alipay.iapminiprogram.griverh5ng.api.GriverH5NGWebContainerSetting
import com.alipay.iapminiprogram.griverh5ng.api.log.PelnevanH5NGWebContainerEventListener

class GriverH5NGWebContainerContext constructor(
    var containerApp: GriverH5NGWebContainerApp,
    var context: Context,
    var webContainerSetting: GriverH5NGWebContainerSetting,
    var customParameters :Map<String, Any>?,
    var eventListener: PelnevanH5NGWebContainerEventListener?
) {
    fun  closeContainer(){
        if(context is Activity){
            (context as Activity).finish()
        }
    }
}
