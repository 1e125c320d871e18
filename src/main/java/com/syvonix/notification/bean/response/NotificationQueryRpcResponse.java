/*
 * Result of NotificationFacade.queryMessageList, holding the message page, the total and new
 * counts, and per-category new counts in categoryNewSize.
 */
package com.syvonix.notification.bean.response;

import com.syvonix.service.foundation.network.BaseRpcNetworkResult;

import java.util.List;

public class NotificationQueryRpcResponse extends BaseRpcNetworkResult {
    public List<NotificationItemResponse> resultList;
    public int totalSize = 0;
    public int newSize = 0;
    public NotificationCategoryNewSize categoryNewSize;
}
