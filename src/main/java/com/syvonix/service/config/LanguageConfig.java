/*
 * Wraps the language string that BaseRpcNetworkRequest copies into each request's locale when a
 * LanguageConfig has been set.
 */
package com.syvonix.service.config;

public class LanguageConfig {

    /**
     * 多语言配置
     */
    public String language;

    public LanguageConfig(String language) {
        this.language = language;
    }

    public String getLanguage() {
        return language;
    }
}
