// Stand-in for the Ariver kernel (mini program container): the identity of a mini program.
package com.alibaba.ariver.resource.api.models;

public class AppInfoModel {
    private String appId;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
