package com.syvonix.service.config;

import java.util.List;

/**
 * Description : RPC公共字段; the gateway URL is a setting: system property wallet.gateway.url wins over the built-in one.
 */
public class RpcConfig {
    public String appId;
    public String appKey;
    public String authCode;
    public String rpcGateWayUrl;
    public String workspaceId;
    public int timeoutMs;
    public int numRetries;
    public String appVersion;
    public String androidId;
    public SSLConfig sslConfig;

    public RpcConfig(String appId, String appKey, String rpcGateWayUrl, String workspaceId, String authCode, int timeoutMs,
                     int numRetries, String appVersion, String androidId, SSLConfig sslConfig) {
        this.appId = appId;
        this.appKey = appKey;
        this.rpcGateWayUrl = System.getProperty("wallet.gateway.url", rpcGateWayUrl);
        this.workspaceId = workspaceId;
        this.authCode = authCode;
        this.timeoutMs = timeoutMs;
        this.numRetries = numRetries;
        this.appVersion = appVersion;
        this.androidId = androidId;
        this.sslConfig = sslConfig;
    }

    /**
     * SSL pinning: pinningMode 0 turns pinning off; certificates are the pinned CA names.
     */
    public static class SSLConfig {
        public int pinningMode;
        public List<String> certificates;

        public SSLConfig(int pinningMode, List<String> certificates) {
            this.pinningMode = pinningMode;
            this.certificates = certificates;
        }
    }
}
