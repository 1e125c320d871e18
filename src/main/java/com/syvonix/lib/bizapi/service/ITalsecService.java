package com.syvonix.lib.bizapi.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Talsec 服务
 */
public interface ITalsecService extends IProvider {
    /**
     * 存储 externalEventId
     */
    void storeExternalId(String externalEventId);

    /**
     * 清除 externalEventId
     */
    void removeExternalId();
}
