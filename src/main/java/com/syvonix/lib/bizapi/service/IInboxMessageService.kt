/*
 * ARouter provider whose suspending check takes a notification target type and returns an Int,
 * paired with an RPC-exception flag.
 */
package com.syvonix.lib.bizapi.service

import com.syvonix.lib.bizapi.bean.NetworkWrapResult
import com.syvonix.lib.bizapi.bean.RouterConstant
import com.alibaba.android.arouter.facade.template.IProvider

interface IInboxMessageService:IProvider {
    suspend fun checkInboxMessage(targetType: RouterConstant.Notification.TargetType): NetworkWrapResult<@JvmSuppressWildcards Int>
}
