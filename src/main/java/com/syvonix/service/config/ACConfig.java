package com.syvonix.service.config;

/**
 * Description : AC依赖配置 (IAPConnect and the mini-program pages)
 */
public class ACConfig {
    public String environment;
    public String userAgent;
    public String envType;
    public String errorPageUrl;
    public String statusPageUrl;

    public ACConfig(String environment, String userAgent, String envType, String errorPageUrl, String statusPageUrl) {
        this.environment = environment;
        this.userAgent = userAgent;
        this.envType = envType;
        this.errorPageUrl = errorPageUrl;
        this.statusPageUrl = statusPageUrl;
    }
}
