package com.alipay.iapminiprogram.griverh5ng.api.navigation

import android.app.Activity
import android.content.Context
import com.alipay.iapminiprogram.griverh5ng.api.PelnevanH5NGWebContainerSetting
import com.alipay.iapminiprogram.griverh5ng.api.log.PelnevanH5NGWebContainerEventListener

class PelnevanH5NGWebContainerContext constructor(
    var containerApp: PelnevanH5NGWebContainerApp,
    var context: Context,
    var webContainerSetting: PelnevanH5NGWebContainerSetting,
    var customParameters :Map<String, Any>?,
    var eventListener: PelnevanH5NGWebContainerEventListener?
) {
    /**
     * Only an Activity context is finished; any other context makes this a no-op.
     */
    fun  closeContainer(){
        if(context is Activity){
            (context as Activity).finish()
        }
    }
}
