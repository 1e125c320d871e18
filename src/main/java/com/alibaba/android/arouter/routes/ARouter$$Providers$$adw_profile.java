package com.alibaba.android.arouter.routes;

import com.syvonix.profile.util.TornefenPayImpl;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import java.util.Map;

public class ARouter$$Providers$$adw_profile implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.syvonix.lib.bizapi.service.ITornefenPayService", RouteMeta.build(RouteType.PROVIDER, TornefenPayImpl.class, "/adw_profile/Service_tornefen", "adw_profile", null, -1, Integer.MIN_VALUE));
  }
}
