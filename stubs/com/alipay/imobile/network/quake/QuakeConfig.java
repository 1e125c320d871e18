// Stand-in for the Quake RPC client's QuakeConfig: gateway URL, app identity, timeouts and fixed headers.
package com.alipay.imobile.network.quake;

import com.alipay.imobile.network.quake.rpc.PerformanceInterceptor;

import java.util.HashMap;
import java.util.Map;

public class QuakeConfig {
    public final String appId;
    public final String appKey;
    public final String authCode;
    public final String gatewayUrl;
    public final int env;
    private String tenantId;
    private String workspaceId;
    private int timeoutMs;
    private int numRetries;
    private Map<String, String> externalInfo = new HashMap<>();
    private Map<String, Integer> operationTypeTimeout = new HashMap<>();
    private PerformanceInterceptor performanceInterceptor;

    public QuakeConfig(String appId, String appKey, String authCode, String gatewayUrl, int env) {
        this.appId = appId;
        this.appKey = appKey;
        this.authCode = authCode;
        this.gatewayUrl = gatewayUrl;
        this.env = env;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setWorkspaceId(String workspaceId) {
        this.workspaceId = workspaceId;
    }

    public String getWorkspaceId() {
        return workspaceId;
    }

    public void setTimeoutMs(int timeoutMs) {
        this.timeoutMs = timeoutMs;
    }

    public int getTimeoutMs() {
        return timeoutMs;
    }

    public void setNumRetries(int numRetries) {
        this.numRetries = numRetries;
    }

    public int getNumRetries() {
        return numRetries;
    }

    public void setExternalInfo(Map<String, String> externalInfo) {
        this.externalInfo = externalInfo;
    }

    public Map<String, String> getExternalInfo() {
        return externalInfo;
    }

    public void setOperationTypeTimeout(Map<String, Integer> operationTypeTimeout) {
        this.operationTypeTimeout = operationTypeTimeout;
    }

    /** The timeout for one operation: its own entry, else timeoutMs (0 = the connection's default). */
    public int getTimeoutMs(String operationType) {
        Integer t = operationTypeTimeout == null ? null : operationTypeTimeout.get(operationType);
        return t != null ? t : timeoutMs;
    }

    public void setPerformanceInterceptor(PerformanceInterceptor performanceInterceptor) {
        this.performanceInterceptor = performanceInterceptor;
    }

    public PerformanceInterceptor getPerformanceInterceptor() {
        return performanceInterceptor;
    }
}
