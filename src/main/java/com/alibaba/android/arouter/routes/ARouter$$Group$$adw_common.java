/*
 * Registers the "adw_common" group: six shared screens and two service entries, one of them a
 * dialog class. A single loadInto call puts all eight entries into the atlas it is handed and
 * holds no state of its own. Each key is the path a caller navigates with. The meta built for it
 * repeats that path in lower case along with the group name, for example
 * "/adw_common/CountryCodeActivity" becomes "/adw_common/countrycodeactivity" in group
 * "adw_common".
 */
package com.alibaba.android.arouter.routes;

import com.syvonix.common.dialog.CommonExceptionDialog;
import com.syvonix.common.page.CommonErrorActivity;
import com.syvonix.common.page.CommonErrorCallActivity;
import com.syvonix.common.page.CommonMerchantFrozenActivity;
import com.syvonix.common.page.CommonMerchantResubmitActivity;
import com.syvonix.common.page.CommonUserFrozenActivity;
import com.syvonix.common.page.CountryCodeActivity;
import com.syvonix.common.service.MobileWalletConfigService;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$adw_common implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // RouteMeta.build takes, in order, the route type, the destination class, the path, the group,
    // a parameter type map, the priority and the extra. Here these are null for no declared
    // parameters, -1 and Integer.MIN_VALUE.
    atlas.put("/adw_common/CommonErrorActivity", RouteMeta.build(RouteType.ACTIVITY, CommonErrorActivity.class, "/adw_common/commonerroractivity", "adw_common", null, -1, Integer.MIN_VALUE));
    atlas.put("/adw_common/CommonErrorCallActivity", RouteMeta.build(RouteType.ACTIVITY, CommonErrorCallActivity.class, "/adw_common/commonerrorcallactivity", "adw_common", null, -1, Integer.MIN_VALUE));
    // The dialog class is registered as a PROVIDER, not an ACTIVITY, so the router hands back an
    // instance instead of starting a screen.
    atlas.put("/adw_common/CommonExceptionDialog", RouteMeta.build(RouteType.PROVIDER, CommonExceptionDialog.class, "/adw_common/commonexceptiondialog", "adw_common", null, -1, Integer.MIN_VALUE));
    // This key and the user-frozen key below drop the "Activity" suffix that their destination
    // classes carry. Callers must use the short form.
    atlas.put("/adw_common/CommonMerchantFrozen", RouteMeta.build(RouteType.ACTIVITY, CommonMerchantFrozenActivity.class, "/adw_common/commonmerchantfrozen", "adw_common", null, -1, Integer.MIN_VALUE));
    atlas.put("/adw_common/CommonMerchantResubmitActivity", RouteMeta.build(RouteType.ACTIVITY, CommonMerchantResubmitActivity.class, "/adw_common/commonmerchantresubmitactivity", "adw_common", null, -1, Integer.MIN_VALUE));
    atlas.put("/adw_common/CommonUserFrozen", RouteMeta.build(RouteType.ACTIVITY, CommonUserFrozenActivity.class, "/adw_common/commonuserfrozen", "adw_common", null, -1, Integer.MIN_VALUE));
    atlas.put("/adw_common/CountryCodeActivity", RouteMeta.build(RouteType.ACTIVITY, CountryCodeActivity.class, "/adw_common/countrycodeactivity", "adw_common", null, -1, Integer.MIN_VALUE));
    atlas.put("/adw_common/MobileWalletConfigService", RouteMeta.build(RouteType.PROVIDER, MobileWalletConfigService.class, "/adw_common/mobilewalletconfigservice", "adw_common", null, -1, Integer.MIN_VALUE));
  }
}
