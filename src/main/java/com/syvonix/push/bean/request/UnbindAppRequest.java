/*
 * Carries the fields for unbinding a user and a device token from an app. It mirrors
 * BindAppRequest but has no OS type. workspaceId and appId default to empty strings, and userId
 * and deliveryToken stay null until they are set.
 */
package com.syvonix.push.bean.request;

/**
 * Unbind App request
 */
public class UnbindAppRequest {
    /**
     * workspace 的对应的 workspaceId
     */
    private String workspaceId = "";
    /**
     * 绑定app的用户id
     */
    private String userId;
    /**
     * 绑定的appId
     */
    private String appId = "";
    /**
     * 设备token
     */
    private String deliveryToken;


    public String getAppId() {
        return (appId);
    }

    public String getDeliveryToken() {
        return (deliveryToken);
    }

    public String getUserId() {
        return (userId);
    }

    public String getWorkspaceId() {
        return (workspaceId);
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setDeliveryToken(String deliveryToken) {
        this.deliveryToken = deliveryToken;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWorkspaceId(String workspaceId) {
        this.workspaceId = workspaceId;
    }
}
