// Stand-in for the Ariver ext-hub context provider type (com.alibaba.ariver.ariverexthub.api.provider): what an
// RVEContext asks of the page that hosts it.
package com.alibaba.ariver.ariverexthub.api.provider;

import android.app.Activity;

import com.alibaba.ariver.ariverexthub.api.RVEContext;
import com.alibaba.fastjson.JSONObject;

public interface RVEContextProvider {
    String getAppId();

    String getPageUrl();

    boolean sendEvent(RVEContext context, String name, JSONObject params);

    Activity getCurrentActivity();
}
