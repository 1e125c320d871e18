/*
 * Adds the "adw_home" group's three routes to the atlas: one home screen and two service entries,
 * each keyed by the exact path callers navigate with.
 */
package com.alibaba.android.arouter.routes;

import com.syvonix.home.HomeActivity;
import com.syvonix.home.service.MiniAppService;
import com.syvonix.home.utils.CardDialogImpl;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$adw_home implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // A PROVIDER entry whose key matches its class name. The meta repeats that key in lower case
    // as its path.
    atlas.put("/adw_home/CardDialogImpl", RouteMeta.build(RouteType.PROVIDER, CardDialogImpl.class, "/adw_home/carddialogimpl", "adw_home", null, -1, Integer.MIN_VALUE));
    atlas.put("/adw_home/HomeActivity", RouteMeta.build(RouteType.ACTIVITY, HomeActivity.class, "/adw_home/homeactivity", "adw_home", null, -1, Integer.MIN_VALUE));
    atlas.put("/adw_home/MiniAppService", RouteMeta.build(RouteType.PROVIDER, MiniAppService.class, "/adw_home/miniappservice", "adw_home", null, -1, Integer.MIN_VALUE));
  }
}
