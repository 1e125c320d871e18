/*
 * Registers the eight KYC and account-migration screens of the "adw_kyc" group, all of type
 * ACTIVITY. Each entry pairs a path key with a destination class and a lower-cased copy of that
 * path, and none of them declares parameter types. Two keys point to classes with different names:
 * "EtbChoiceCardActivity" resolves to KycChoiceActivity and "VerifyLivenessActivity" resolves to
 * EtbLivenessActivity. Code that navigates by these paths therefore depends on the keys, not on
 * the class names.
 */
package com.alibaba.android.arouter.routes;

import com.syvonix.kyc.etb.livenesss.AccountAlreadyLinkedActivity;
import com.syvonix.kyc.etb.livenesss.EtbApplyKycActivity;
import com.syvonix.kyc.etb.livenesss.EtbKycResultActivity;
import com.syvonix.kyc.etb.livenesss.EtbLivenessActivity;
import com.syvonix.kyc.etb.migration.pages.liveness.MigrationLivenessActivity;
import com.syvonix.kyc.etb.migration.pages.migrationresult.MigrationResultActivity;
import com.syvonix.kyc.etb.page.EtbRegisterActivity;
import com.syvonix.kyc.etb.page.KycChoiceActivity;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$adw_kyc implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/adw_kyc/AccountAlreadyLinkedActivity", RouteMeta.build(RouteType.ACTIVITY, AccountAlreadyLinkedActivity.class, "/adw_kyc/accountalreadylinkedactivity", "adw_kyc", null, -1, Integer.MIN_VALUE));
    atlas.put("/adw_kyc/EtbApplyKycActivity", RouteMeta.build(RouteType.ACTIVITY, EtbApplyKycActivity.class, "/adw_kyc/etbapplykycactivity", "adw_kyc", null, -1, Integer.MIN_VALUE));
    // The key names a card-choice screen, but the destination class is KycChoiceActivity.
    atlas.put("/adw_kyc/EtbChoiceCardActivity", RouteMeta.build(RouteType.ACTIVITY, KycChoiceActivity.class, "/adw_kyc/etbchoicecardactivity", "adw_kyc", null, -1, Integer.MIN_VALUE));
    atlas.put("/adw_kyc/EtbKycResultActivity", RouteMeta.build(RouteType.ACTIVITY, EtbKycResultActivity.class, "/adw_kyc/etbkycresultactivity", "adw_kyc", null, -1, Integer.MIN_VALUE));
    atlas.put("/adw_kyc/EtbRegisterActivity", RouteMeta.build(RouteType.ACTIVITY, EtbRegisterActivity.class, "/adw_kyc/etbregisteractivity", "adw_kyc", null, -1, Integer.MIN_VALUE));
    // The migration classes live in a different package from the other screens here, yet they
    // share this group because the first segment of their key is "adw_kyc".
    atlas.put("/adw_kyc/MigrationLivenessActivity", RouteMeta.build(RouteType.ACTIVITY, MigrationLivenessActivity.class, "/adw_kyc/migrationlivenessactivity", "adw_kyc", null, -1, Integer.MIN_VALUE));
    atlas.put("/adw_kyc/MigrationResultActivity", RouteMeta.build(RouteType.ACTIVITY, MigrationResultActivity.class, "/adw_kyc/migrationresultactivity", "adw_kyc", null, -1, Integer.MIN_VALUE));
    // The liveness check is reached through "VerifyLivenessActivity", not through the class name
    // EtbLivenessActivity.
    atlas.put("/adw_kyc/VerifyLivenessActivity", RouteMeta.build(RouteType.ACTIVITY, EtbLivenessActivity.class, "/adw_kyc/verifylivenessactivity", "adw_kyc", null, -1, Integer.MIN_VALUE));
  }
}
