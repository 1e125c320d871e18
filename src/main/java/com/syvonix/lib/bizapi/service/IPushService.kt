package com.syvonix.lib.bizapi.service

import com.alibaba.android.arouter.facade.template.IProvider

interface IPushService:IProvider {
    fun bindApp()
    fun unBindApp()
    val isHuaweiChannel: Boolean
    fun reportDevice()
    fun cancelLoopBind()
}
