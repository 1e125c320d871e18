/*
 * Holds one process-wide instance that carries the AC, account, language, RPC and security
 * configuration objects as public fields with setters. Callers set each config, and readers such
 * as BaseRpcNetworkRequest and the risk-type enums later fetch them through getInstance. Nothing
 * here fills a field by itself, so each getter returns null until its setter has run.
 */
package com.syvonix.service.config;

public class ConfigManager {

    /**
     * AC依赖配置
     */
    public ACConfig acConfig;

    /**
     * 账号相关配置
     */
    public AMCSConfig amcsConfig;

    /**
     * 多语言依赖
     */
    public LanguageConfig languageConfig;

    /**
     * RPC公共字段
     */
    public RpcConfig rpcConfig;

    /**
     * 天盾SecuritySdk相关配置
     */
    public SecurityConfig securityConfig;

    public static volatile ConfigManager instance;

    /**
     * The method is synchronized on the class, so every call takes the class lock; the inner check
     * then creates the single instance on the first call only.
     */
    public static synchronized ConfigManager getInstance() {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }

    public LanguageConfig getLanguageConfig() {
        return languageConfig;
    }

    public RpcConfig getRpcConfig() {
        return rpcConfig;
    }

    public SecurityConfig getSecurityConfig() {
        return securityConfig;
    }

    public void setAmcsConfig(AMCSConfig amcsConfig) {
        this.amcsConfig = amcsConfig;
    }

    public void setAcConfig(ACConfig acConfig) {
        this.acConfig = acConfig;
    }

    public void setLanguageConfig(LanguageConfig languageConfig) {
        this.languageConfig = languageConfig;
    }

    public void setRpcConfig(RpcConfig rpcConfig) {
        this.rpcConfig = rpcConfig;
    }

    public void setSecurityConfig(SecurityConfig securityConfig) {
        this.securityConfig = securityConfig;
    }
}
