/*
 * Request for NotificationFacade.removeMessages, naming the target messages in msgIdList.
 */
package com.syvonix.notification.bean.request;

import com.syvonix.service.foundation.network.BaseRpcNetworkRequest;

import java.util.List;

public class RemoveRpcRequest extends BaseRpcNetworkRequest {
    public List<String> msgIdList;
}
