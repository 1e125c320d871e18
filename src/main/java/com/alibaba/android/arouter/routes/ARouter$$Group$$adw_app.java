/*
 * Fills the atlas for the "adw_app" group with one screen and three service entries. Callers look
 * a route up by its exact key string, so renaming a key here changes what callers must pass. The
 * class behind a key is not always the one its key names, so find routes by key and not by class
 * name.
 */
package com.alibaba.android.arouter.routes;

import com.syvonix.wallet.deeplink.ShortLinkRestoreActivity;
import com.syvonix.wallet.service.AppConfigImpl;
import com.syvonix.wallet.service.ShortLinkService;
import com.syvonix.wallet.service.TalsecImpl;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$adw_app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // PROVIDER marks a class that ARouter hands back as a service object, while ACTIVITY marks one
    // that ARouter starts as a screen.
    atlas.put("/adw_app/AppConfig", RouteMeta.build(RouteType.PROVIDER, AppConfigImpl.class, "/adw_app/appconfig", "adw_app", null, -1, Integer.MIN_VALUE));
    atlas.put("/adw_app/ShortLinkService", RouteMeta.build(RouteType.PROVIDER, ShortLinkService.class, "/adw_app/shortlinkservice", "adw_app", null, -1, Integer.MIN_VALUE));
    // The key says "Transfer" but the destination is ShortLinkRestoreActivity, so searching for
    // the class name will not find this path.
    atlas.put("/adw_app/ShortLinkTransferActivity", RouteMeta.build(RouteType.ACTIVITY, ShortLinkRestoreActivity.class, "/adw_app/shortlinktransferactivity", "adw_app", null, -1, Integer.MIN_VALUE));
    atlas.put("/adw_app/TALSEC_IMPL", RouteMeta.build(RouteType.PROVIDER, TalsecImpl.class, "/adw_app/talsec_impl", "adw_app", null, -1, Integer.MIN_VALUE));
  }
}
