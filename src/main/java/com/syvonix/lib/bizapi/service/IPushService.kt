/*
 * ARouter provider for binding and unbinding the app, reporting the device, a channel check and
 * cancelling the loop bind.
 */
package com.syvonix.lib.bizapi.service

import com.alibaba.android.arouter.facade.template.IProvider

interface IPushService:IProvider {
    fun bindApp()
    fun unBindApp()
    fun isHuaweiChannel(): Boolean
    fun reportDevice()
    fun cancelLoopBind()
}
