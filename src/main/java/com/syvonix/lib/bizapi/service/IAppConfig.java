package com.syvonix.lib.bizapi.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 应用配置器
 */
public interface IAppConfig extends IProvider {
    /**
     * 获取应用的 appId
     *
     * @return appId
     */
    String getAppId();

    /**
     * 获取应用的版本
     *
     * @return appVersion
     */
    String getAppVersion();

    /**
     * 获取应用的 深链Scheme
     *
     * @return deepLinkScheme
     */
    String getDeepLinkScheme();

    /**
     * 获取应用的网关地址
     *
     * @return rpcGatewayUrl
     */
    String getRpcGatewayUrl();

    /**
     * 获取应用的工作空间信息
     *
     * @return workSpaceId
     */
    String getWorkSpaceId();
}
