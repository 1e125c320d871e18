package com.alibaba.android.arouter.routes;

import com.syvonix.push.service.InboxMessageService;
import com.syvonix.push.service.PushService;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import java.util.Map;

public class ARouter$$Providers$$adw_push implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.syvonix.lib.bizapi.service.IInboxMessageService", RouteMeta.build(RouteType.PROVIDER, InboxMessageService.class, "/adw_push/InboxMessageService", "adw_push", null, -1, Integer.MIN_VALUE));
    providers.put("com.syvonix.lib.bizapi.service.IPushService", RouteMeta.build(RouteType.PROVIDER, PushService.class, "/adw_push/PushService", "adw_push", null, -1, Integer.MIN_VALUE));
  }
}
