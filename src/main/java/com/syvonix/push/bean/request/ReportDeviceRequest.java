package com.syvonix.push.bean.request;

/**
 * Device report request: the push channel's device token for this install (deliveryToken).
 */
public class ReportDeviceRequest {
    private String appId = "";
    private String workspaceId = "";
    private String appVersion;
    private String deliveryToken;
    private String thirdChannelDeviceToken;
    private int thirdChannel;
    private String channel;
    private String imei;
    private String imsi;
    private String connectType;

    public String getAppId() {
        return (appId);
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getWorkspaceId() {
        return (workspaceId);
    }

    public void setWorkspaceId(String workspaceId) {
        this.workspaceId = workspaceId;
    }

    public String getAppVersion() {
        return (appVersion);
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getDeliveryToken() {
        return (deliveryToken);
    }

    public void setDeliveryToken(String deliveryToken) {
        this.deliveryToken = deliveryToken;
    }

    public String getThirdChannelDeviceToken() {
        return (thirdChannelDeviceToken);
    }

    public void setThirdChannelDeviceToken(String thirdChannelDeviceToken) {
        this.thirdChannelDeviceToken = thirdChannelDeviceToken;
    }

    public int getThirdChannel() {
        return (thirdChannel);
    }

    public void setThirdChannel(int thirdChannel) {
        this.thirdChannel = thirdChannel;
    }

    public String getChannel() {
        return (channel);
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getImei() {
        return (imei);
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getImsi() {
        return (imsi);
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public String getConnectType() {
        return (connectType);
    }

    public void setConnectType(String connectType) {
        this.connectType = connectType;
    }

}
