package com.alibaba.android.arouter.routes;

import com.syvonix.lib.verify.service.TrueIdSessionTokenImpl;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import java.util.Map;

public class ARouter$$Providers$$adw_verify implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.syvonix.lib.bizapi.service.ITrueIdSessionTokenService", RouteMeta.build(RouteType.PROVIDER, TrueIdSessionTokenImpl.class, "/adw_verify/getSessionToken", "adw_verify", null, -1, Integer.MIN_VALUE));
  }
}
