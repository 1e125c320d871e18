/*
 * Decides whether Huawei push is used; both checks first compare two different literals, so as
 * written each returns false.
 */
package com.syvonix.push

import android.text.TextUtils
import com.syvonix.lib.bizapi.service.PushInitService
import com.syvonix.util.BrandHelper
import com.alibaba.android.arouter.launcher.ARouter

object HuaweiUtils {

    fun isHuaweiPushAvailable(): Boolean {
        // 编译期环境判断，是否需要支持华为Push SDK.
        if(!TextUtils.equals("FCM", "HUAWEI")){
            return false
        }
        // The router lookup and brand check run only when the literal comparison above passes.
        return ARouter.getInstance().build("/adw_huawei/INIT_PUSH")
            .navigation() as PushInitService?  != null && isHuaweiBrand()
    }

    fun isHuaweiBrand(): Boolean {
        // 运行期环境判断，是否为华为品牌.
        return TextUtils.equals("FCM", "HUAWEI") && BrandHelper.isHuawei()
    }


}
