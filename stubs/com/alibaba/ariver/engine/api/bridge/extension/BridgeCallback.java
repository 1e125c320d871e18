// Stand-in for the Ariver kernel (mini program container): answers a page's JS call.
package com.alibaba.ariver.engine.api.bridge.extension;

import com.alibaba.fastjson.JSONObject;

public interface BridgeCallback {
    void sendJSONResponse(JSONObject response);
}
