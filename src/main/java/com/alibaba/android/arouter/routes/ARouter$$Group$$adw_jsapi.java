/*
 * Registers the "adw_jsapi" group, which maps seven paths to screens and one to a service class.
 * loadInto writes all eight entries into the caller's atlas in a single pass. Several keys do not
 * match their classes: "MainPage" leads to a KYC screen, and "commonCallback" leads to the JS API
 * server class. Entries are ordered by the character codes of their keys, so keys that start in
 * lower case come last. The order has no effect on the result because every key is distinct.
 */
package com.alibaba.android.arouter.routes;

import com.syvonix.lib.jsapi.JsApiServer;
import com.syvonix.lib.jsapi.kyc.activity.KycMainActivity;
import com.syvonix.lib.jsapi.kyc.activity.OnlyPhotoLivenessActivity;
import com.syvonix.lib.jsapi.map.KybMapEditNewActivity;
import com.syvonix.lib.jsapi.map.QiAgentDetailActivity;
import com.syvonix.lib.jsapi.map.QiAgentSearchActivity;
import com.syvonix.lib.jsapi.merchant.KybOnboardingActivity;
import com.syvonix.lib.jsapi.web.WebJumpActivity;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$adw_jsapi implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key "MainPage" resolves to KycMainActivity. The meta path is the lower-cased key,
    // "/adw_jsapi/mainpage".
    atlas.put("/adw_jsapi/MainPage", RouteMeta.build(RouteType.ACTIVITY, KycMainActivity.class, "/adw_jsapi/mainpage", "adw_jsapi", null, -1, Integer.MIN_VALUE));
    atlas.put("/adw_jsapi/OnlyPhotoLivenessActivity", RouteMeta.build(RouteType.ACTIVITY, OnlyPhotoLivenessActivity.class, "/adw_jsapi/onlyphotolivenessactivity", "adw_jsapi", null, -1, Integer.MIN_VALUE));
    atlas.put("/adw_jsapi/QiAgentDetailActivity", RouteMeta.build(RouteType.ACTIVITY, QiAgentDetailActivity.class, "/adw_jsapi/qiagentdetailactivity", "adw_jsapi", null, -1, Integer.MIN_VALUE));
    atlas.put("/adw_jsapi/QiAgentSearchActivity", RouteMeta.build(RouteType.ACTIVITY, QiAgentSearchActivity.class, "/adw_jsapi/qiagentsearchactivity", "adw_jsapi", null, -1, Integer.MIN_VALUE));
    atlas.put("/adw_jsapi/WebJumpActivity", RouteMeta.build(RouteType.ACTIVITY, WebJumpActivity.class, "/adw_jsapi/webjumpactivity", "adw_jsapi", null, -1, Integer.MIN_VALUE));
    // The callback path is served by JsApiServer as a PROVIDER, so navigating to it yields that
    // object rather than starting a screen.
    atlas.put("/adw_jsapi/commonCallback", RouteMeta.build(RouteType.PROVIDER, JsApiServer.class, "/adw_jsapi/commoncallback", "adw_jsapi", null, -1, Integer.MIN_VALUE));
    // This key starts in lower case and resolves to KybMapEditNewActivity. Its meta path
    // lower-cases the rest of the key to "/adw_jsapi/kybmapedit".
    atlas.put("/adw_jsapi/kybMapEdit", RouteMeta.build(RouteType.ACTIVITY, KybMapEditNewActivity.class, "/adw_jsapi/kybmapedit", "adw_jsapi", null, -1, Integer.MIN_VALUE));
    atlas.put("/adw_jsapi/kybOnboarding", RouteMeta.build(RouteType.ACTIVITY, KybOnboardingActivity.class, "/adw_jsapi/kybonboarding", "adw_jsapi", null, -1, Integer.MIN_VALUE));
  }
}
