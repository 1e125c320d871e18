package com.syvonix.lib.jsapi.extension

import com.syvonix.lib.user.UserInfoHelper
import com.alibaba.griver.api.common.account.GriverAccountExtension

class GriverBanqiAccountExtension : GriverAccountExtension {


    /**
     * Supplies the user id to the Pelnevan container.
     */
    override fun getUserId(): String {
        // No login check here; the helper's default id is passed on as is.
        return UserInfoHelper.getDefaultUserId()
    }

}
