package com.syvonix.service.config;

import androidx.annotation.NonNull;

/**
 * Description : 上云需要的config
 */
public class AMCSConfig {
    /**
     * 云端环境
     */
    public String environment;

    /**
     * AC的服务URL
     */
    public String url;

    /**
     * app标识
     */
    public String appId;

    /**
     * body中携带的app标识
     */
    public String rpcBodyAppId;

    /**
     * 当前用户号
     */
    @NonNull
    public String userId;


    /**
     * All fields are stored as given with no checks; only userId is declared non-null.
     */
    public AMCSConfig(String url, String appId, String environment, String rpcBodyAppId, @NonNull String userId) {
        this.url = url;
        this.appId = appId;
        this.environment = environment;
        this.rpcBodyAppId = rpcBodyAppId;
        this.userId = userId;
    }

    @NonNull
    @Override
    public String toString() {
        // Prints every field, userId included, each in single quotes; a null field prints as
        // 'null'.
        return "AMCSConfig{" +
            "url='" + url + '\'' +
            ", appId='" + appId + '\'' +
            ", environment='" + environment + '\'' +
            ", rpcBodyAppId='" + rpcBodyAppId + '\'' +
            ", userId='" + userId + '\'' +
            '}';
    }
}
