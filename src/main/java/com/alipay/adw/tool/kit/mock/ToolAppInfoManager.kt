/*
 * Singleton with setters for user info and environment; both setters ignore their argument.
 */
package com.alipay.adw.tool.kit.mock

import androidx.annotation.Keep
import com.alipay.adw.tool.kit.mock.data.protocol.UserInfo

@Keep
object ToolAppInfoManager {
    fun setUserInfo(userInfo: UserInfo?) {
    }

    fun setEnvironment(environment: String?) {
    }
}
