/*
 * One inbox message as returned in NotificationQueryRpcResponse.resultList; hasBeenViewed is true
 * only when status is exactly "S".
 */
package com.syvonix.notification.bean.response;

public class NotificationItemResponse {
    public String msgId;
    public long gmtCreate;
    public String title;
    public String content;
    public String detailPicUrl;
    public String detailTargetUrl;
    public String targetType;
    public String status;
    public String showPosition;
    public String ipRoleId;
    public String receiveApp;
    public String msgCategory;
    public String messageType;
    public String linkName;
    public String id;

    /**
     * Comparing from the literal side makes a null status return false instead of throwing.
     */
    public boolean hasBeenViewed() {
        return "S".equals(status);
    }
}
