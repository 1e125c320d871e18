/*
 * Declares the RPC calls for notification preferences and the inbox message list. Each method is
 * bound to the operation name in its @OperationType and carries @SignCheck.
 */
package com.syvonix.notification.facade;

import com.syvonix.notification.bean.request.ModifyPreferenceRpcRequest;
import com.syvonix.notification.bean.request.NotificationSettingsQueryRpcRequest;
import com.syvonix.notification.bean.request.QueryNotificationRequest;
import com.syvonix.notification.bean.request.ReadRpcRequest;
import com.syvonix.notification.bean.request.RemoveRpcRequest;
import com.syvonix.notification.bean.response.NotificationQueryRpcResponse;
import com.syvonix.notification.bean.response.NotificationSettingsQueryRpcResponse;
import com.syvonix.service.foundation.network.BaseRpcNetworkResult;
import com.alipay.mobile.framework.service.annotation.OperationType;
import com.alipay.mobile.framework.service.annotation.SignCheck;

public interface NotificationFacade {
    /**
     * The preference calls come as a query and modify pair.
     */
    @OperationType("ap.mobile.user.preference.queryNotificationPreference")
    @SignCheck
    NotificationSettingsQueryRpcResponse queryPreference(NotificationSettingsQueryRpcRequest request);

    @OperationType("ap.mobile.user.preference.modifyNotificationPreference")
    @SignCheck
    BaseRpcNetworkResult modifyPreference(ModifyPreferenceRpcRequest request);

    /**
     * Returns the page in resultList together with totalSize, newSize and the per-category counts
     * in categoryNewSize.
     */
    @OperationType("ap.mobile.user.inboxMessage.queryList")
    @SignCheck
    NotificationQueryRpcResponse queryMessageList(QueryNotificationRequest request);

    /**
     * markMessagesRead and removeMessages both take message IDs in msgIdList and return only the
     * base result, with no extra fields.
     */
    @OperationType("ap.mobile.user.inboxMessage.read")
    @SignCheck
    BaseRpcNetworkResult markMessagesRead(ReadRpcRequest request);

    @OperationType("ap.mobile.user.inboxMessage.remove")
    @SignCheck
    BaseRpcNetworkResult removeMessages(RemoveRpcRequest request);
}
