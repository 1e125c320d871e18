/*
 * Request payload whose only data is the scene string set at construction.
 */
package com.syvonix.lib.verify.bean.request;

import com.syvonix.service.foundation.network.BaseRpcNetworkRequest;

public class SessionTokenRequest extends BaseRpcNetworkRequest {
    /**
     * token的使用场景
     */
    public String scene;

    /**
     * This is the only constructor, so Java gives no no-arg form and callers must supply a scene.
     */
    public SessionTokenRequest(String scene) {
        this.scene = scene;
    }
}
