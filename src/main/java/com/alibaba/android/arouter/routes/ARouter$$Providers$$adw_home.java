package com.alibaba.android.arouter.routes;

import com.syvonix.home.service.MiniAppService;
import com.syvonix.home.utils.CardDialogImpl;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import java.util.Map;

public class ARouter$$Providers$$adw_home implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.syvonix.lib.bizapi.service.IDialogHelper", RouteMeta.build(RouteType.PROVIDER, CardDialogImpl.class, "/adw_home/CardDialogImpl", "adw_home", null, -1, Integer.MIN_VALUE));
    providers.put("com.syvonix.lib.bizapi.service.IMiniAppService", RouteMeta.build(RouteType.PROVIDER, MiniAppService.class, "/adw_home/MiniAppService", "adw_home", null, -1, Integer.MIN_VALUE));
  }
}
