/*
 * Carries the fields for binding a user and a device token to an app, with the platform fixed to
 * Android. appId and workspaceId start as empty strings, while userId and deliveryToken stay null
 * until they are set.
 */
package com.syvonix.push.bean.request;

/**
 * Bind App request
 */
public class BindAppRequest {
    /**
     * Final and taken from OsType.ANDROID, so getOsType always returns 1, and no setter exists for
     * it.
     */
    private final int osType = OsType.ANDROID;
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

    /**
     * Workspace id.
     */
    private String workspaceId = "";

    public String getAppId() {
        return (appId);
    }

    public String getDeliveryToken() {
        return (deliveryToken);
    }

    public int getOsType() {
        return (osType);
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
