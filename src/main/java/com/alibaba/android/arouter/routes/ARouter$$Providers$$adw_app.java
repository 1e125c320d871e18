package com.alibaba.android.arouter.routes;

import com.syvonix.wallet.service.AppConfigImpl;
import com.syvonix.wallet.service.ShortLinkService;
import com.syvonix.wallet.service.TalsecImpl;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import java.util.Map;

public class ARouter$$Providers$$adw_app implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.syvonix.lib.bizapi.service.IAppConfig", RouteMeta.build(RouteType.PROVIDER, AppConfigImpl.class, "/adw_app/AppConfig", "adw_app", null, -1, Integer.MIN_VALUE));
    providers.put("com.syvonix.lib.bizapi.service.IShortLinkService", RouteMeta.build(RouteType.PROVIDER, ShortLinkService.class, "/adw_app/ShortLinkService", "adw_app", null, -1, Integer.MIN_VALUE));
    providers.put("com.syvonix.lib.bizapi.service.ITalsecService", RouteMeta.build(RouteType.PROVIDER, TalsecImpl.class, "/adw_app/TALSEC_IMPL", "adw_app", null, -1, Integer.MIN_VALUE));
  }
}
