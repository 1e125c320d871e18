/*
 * Request for NotificationFacade.markMessagesRead, naming the target messages in msgIdList.
 */
package com.syvonix.notification.bean.request;

import com.syvonix.service.foundation.network.BaseRpcNetworkRequest;

import java.util.List;

public class ReadRpcRequest extends BaseRpcNetworkRequest {
    public List<String> msgIdList;
}
