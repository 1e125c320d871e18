/*
 * Carries the settings for the risk-control SDKs: the DFP workspace URL and ids, the app's version
 * name and package name, and which provider to use for RDS and for DFP. The constructor stores
 * every argument as given, without checks. RDSTracker reads applicationId and versionName for its
 * page events, and DfpEnum and RdsEnum compare dfpType and rdsType with their TONG_DUN constant.
 */
package com.syvonix.service.config;

import androidx.annotation.NonNull;

/**
 * Description : 天盾SDK需要的config
 */
public class SecurityConfig {

    /**
     * 天盾工作台
     */
    public String dfpUrl;

    /**
     * 天盾资源Id
     */
    public String workspaceId;

    /**
     * 天盾的appId
     */
    public String appId;

    /**
     * app版本号
     */
    public String versionName;

    /**
     * app包名
     */
    public String applicationId;

    /**
     * RDS风控类型
     */
    public String rdsType;

    /**
     * DFP风控类型
     */
    public String dfpType;

    public SecurityConfig(String dfpUrl, String workspaceId, String appId, String versionName,
                          String applicationId, String rdsType, String dfpType) {
        this.versionName = versionName;
        this.applicationId = applicationId;
        this.dfpUrl = dfpUrl;
        this.workspaceId = workspaceId;
        this.appId = appId;
        this.rdsType = rdsType;
        this.dfpType = dfpType;
    }

    /**
     * Prints all seven fields, so the whole config can be logged in one line.
     */
    @NonNull
    @Override
    public String toString() {
        return "SecurityConfig{" +
            "dfpUrl='" + dfpUrl + '\'' +
            ", workspaceId='" + workspaceId + '\'' +
            ", appId='" + appId + '\'' +
            ", versionName='" + versionName + '\'' +
            ", applicationId='" + applicationId + '\'' +
            ", rdsType='" + rdsType + '\'' +
            ", dfpType='" + dfpType + '\'' +
            '}';
    }
}
