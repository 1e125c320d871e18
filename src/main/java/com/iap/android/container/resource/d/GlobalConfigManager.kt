/*
 * Keeps one process-wide GlobalConfig, and later configs are laid over it field by field.
 */
package com.iap.android.container.resource.d

import com.iap.android.container.resource.manifest.GlobalConfig

object GlobalConfigManager {
    @JvmField
    val globalConfig = GlobalConfig()

    fun getGlobalConfig():GlobalConfig{
        return globalConfig
    }

    /**
     * 合并离线包配置
     */
    fun mergeConfig(config: GlobalConfig) {
        this.globalConfig.apply {
            // A null field in the incoming config keeps the current value, so a partial config
            // changes only the fields it sets.
            this.enable304Cache = config.enable304Cache ?: this.enable304Cache
            this.enableLinkPages = config.enableLinkPages ?: this.enableLinkPages
        }
    }
}
