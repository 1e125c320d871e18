package com.alibaba.android.arouter.routes;

import com.syvonix.push.service.InboxMessageService;
import com.syvonix.push.service.PushService;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$adw_push implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/adw_push/InboxMessageService", RouteMeta.build(RouteType.PROVIDER, InboxMessageService.class, "/adw_push/inboxmessageservice", "adw_push", null, -1, Integer.MIN_VALUE));
    atlas.put("/adw_push/PushService", RouteMeta.build(RouteType.PROVIDER, PushService.class, "/adw_push/pushservice", "adw_push", null, -1, Integer.MIN_VALUE));
  }
}
