package com.alibaba.android.arouter.routes;

import com.syvonix.lib.jsapi.JsApiServer;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import java.util.Map;

public class ARouter$$Providers$$adw_jsapi implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.syvonix.lib.bizapi.service.IJsapiService", RouteMeta.build(RouteType.PROVIDER, JsApiServer.class, "/adw_jsapi/commonCallback", "adw_jsapi", null, -1, Integer.MIN_VALUE));
  }
}
