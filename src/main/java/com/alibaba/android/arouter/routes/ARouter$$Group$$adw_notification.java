/*
 * Registers the two notification screens of the "adw_notification" group. It is the only group
 * shown that declares navigation parameter types for a route.
 */
package com.alibaba.android.arouter.routes;

import com.syvonix.notification.ui.center.NotificationMainActivity;
import com.syvonix.notification.ui.setting.NotificationSettingsActivity;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$adw_notification implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The double-brace HashMap is an anonymous subclass whose initializer adds the two parameter
    // names, each with type code 8. A new map is built on every loadInto call.
    atlas.put("/adw_notification/NotificationMainActivity", RouteMeta.build(RouteType.ACTIVITY, NotificationMainActivity.class, "/adw_notification/notificationmainactivity", "adw_notification", new HashMap<String, Integer>(){{put("backToHome", 8); put("targetType", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/adw_notification/NotificationSettingsActivity", RouteMeta.build(RouteType.ACTIVITY, NotificationSettingsActivity.class, "/adw_notification/notificationsettingsactivity", "adw_notification", null, -1, Integer.MIN_VALUE));
  }
}
