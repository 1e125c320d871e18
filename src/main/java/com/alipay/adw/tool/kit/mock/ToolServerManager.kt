/*
 * Singleton exposing start and stop connection calls whose bodies perform no work.
 */
package com.alipay.adw.tool.kit.mock

import androidx.annotation.Keep

@Keep
object ToolServerManager {
    fun startConnect() {
    }

    fun stopConnect() {
    }
}
