/*
 * Exposes the notification RPCs as suspend functions: each one runs a single facade method inside
 * executeRpc from BaseRepository and returns the resulting RpcResponse. The showNetworkToast flag
 * goes straight to the base class. The facade proxy is built on the first call, not when the
 * repository is constructed.
 */
package com.syvonix.notification.repository

import com.syvonix.base.basemvvm.BaseRepository
import com.syvonix.base.network.entity.RpcResponse
import com.syvonix.notification.bean.request.ModifyPreferenceRpcRequest
import com.syvonix.notification.bean.request.NotificationSettingsQueryRpcRequest
import com.syvonix.notification.bean.request.QueryNotificationRequest
import com.syvonix.notification.bean.request.ReadRpcRequest
import com.syvonix.notification.bean.request.RemoveRpcRequest
import com.syvonix.notification.bean.response.NotificationQueryRpcResponse
import com.syvonix.notification.bean.response.NotificationSettingsQueryRpcResponse
import com.syvonix.notification.facade.NotificationFacade
import com.syvonix.service.WalletService
import com.syvonix.service.foundation.network.BaseRpcNetworkResult

/**
 * 通知-repository
 */

@Suppress("FunctionName", "RedundantSuspendModifier")
class NotificationRepository(showNetworkToast: Boolean) : BaseRepository(showNetworkToast) {

    /**
     * Lazy keeps proxy creation out of the constructor, so each repository instance creates its
     * own proxy once, on first access.
     */
    private val facade: Lazy<NotificationFacade> = lazy { createFacade() }

    private fun getFacade(): NotificationFacade = facade.value

    /**
     * The public names differ from the facade methods; for example, queryInboxList calls
     * queryMessageList and read calls markMessagesRead.
     */
    suspend fun queryInboxList(request: QueryNotificationRequest): RpcResponse<NotificationQueryRpcResponse> = executeRpc { getFacade().queryMessageList(request) }
    suspend fun queryNotificationSettingsPreference(request: NotificationSettingsQueryRpcRequest): RpcResponse<NotificationSettingsQueryRpcResponse> = executeRpc { getFacade().queryPreference(request) }
    /**
     * The success payload is only the base RPC result, so callers get status fields and no updated
     * profile.
     */
    suspend fun modifyNotificationSettingsPreference(request: ModifyPreferenceRpcRequest): RpcResponse<BaseRpcNetworkResult> = executeRpc { getFacade().modifyPreference(request) }
    suspend fun read(request: ReadRpcRequest): RpcResponse<BaseRpcNetworkResult> = executeRpc { getFacade().markMessagesRead(request) }
    suspend fun remove(request: RemoveRpcRequest): RpcResponse<BaseRpcNetworkResult> = executeRpc { getFacade().removeMessages(request) }

    companion object {
        /**
         * Obtains the proxy for the NotificationFacade interface from WalletService; it is called
         * only by the lazy initializer above.
         */
        private fun createFacade(): NotificationFacade = WalletService.getRpcProxy2(NotificationFacade::class.java)
    }

}
