/*
 * Registers the "adw_onboarding" group: eight screens and seven service entries for login,
 * registration, KYC start, user info and logout. Each call of loadInto puts all fifteen entries
 * into the atlas it is given, keyed by the path callers navigate with. The meta stores the same
 * path in lower case and the group "adw_onboarding". Several keys are shorter than, or differ
 * from, their class names. For example "LoginState" resolves to LoginStateService and
 * "ProfilePeriodHelper" resolves to ProfilePeriodWorkHelper, so callers must use the key as
 * written. Entries follow the character-code order of their keys, which is why "h5VersionInfo"
 * comes last.
 */
package com.alibaba.android.arouter.routes;

import com.syvonix.onboarding.pages.AutoBiometricLoginActivity;
import com.syvonix.onboarding.pages.LoginActivity;
import com.syvonix.onboarding.pages.MigrateWelcomeActivity;
import com.syvonix.onboarding.pages.RegisterActivity;
import com.syvonix.onboarding.pages.StartActivity;
import com.syvonix.onboarding.pages.WelcomeActivity;
import com.syvonix.onboarding.pages.error.AccountExceptionActivity;
import com.syvonix.onboarding.pages.guide.GuideActivity;
import com.syvonix.onboarding.pages.kyc.CheckKycServiceImpl;
import com.syvonix.onboarding.pages.kyc.H5VersionInfoImpl;
import com.syvonix.onboarding.pages.kyc.KycServiceImpl;
import com.syvonix.onboarding.util.LoginStateService;
import com.syvonix.onboarding.util.LogoutHelper;
import com.syvonix.onboarding.util.ProfilePeriodWorkHelper;
import com.syvonix.onboarding.util.UserInfoService;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$adw_onboarding implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/adw_onboarding/AccountExceptionActivity", RouteMeta.build(RouteType.ACTIVITY, AccountExceptionActivity.class, "/adw_onboarding/accountexceptionactivity", "adw_onboarding", null, -1, Integer.MIN_VALUE));
    atlas.put("/adw_onboarding/AutoBiometricLoginActivity", RouteMeta.build(RouteType.ACTIVITY, AutoBiometricLoginActivity.class, "/adw_onboarding/autobiometricloginactivity", "adw_onboarding", null, -1, Integer.MIN_VALUE));
    atlas.put("/adw_onboarding/GuideActivity", RouteMeta.build(RouteType.ACTIVITY, GuideActivity.class, "/adw_onboarding/guideactivity", "adw_onboarding", null, -1, Integer.MIN_VALUE));
    atlas.put("/adw_onboarding/LoginActivity", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/adw_onboarding/loginactivity", "adw_onboarding", null, -1, Integer.MIN_VALUE));
    // The key drops "Service" from LoginStateService. It is a PROVIDER, so navigation returns the
    // service object.
    atlas.put("/adw_onboarding/LoginState", RouteMeta.build(RouteType.PROVIDER, LoginStateService.class, "/adw_onboarding/loginstate", "adw_onboarding", null, -1, Integer.MIN_VALUE));
    atlas.put("/adw_onboarding/LogoutHelper", RouteMeta.build(RouteType.PROVIDER, LogoutHelper.class, "/adw_onboarding/logouthelper", "adw_onboarding", null, -1, Integer.MIN_VALUE));
    // "MigrateRegisterWelcomeActivity" resolves to MigrateWelcomeActivity, so the key and the
    // class name differ.
    atlas.put("/adw_onboarding/MigrateRegisterWelcomeActivity", RouteMeta.build(RouteType.ACTIVITY, MigrateWelcomeActivity.class, "/adw_onboarding/migrateregisterwelcomeactivity", "adw_onboarding", null, -1, Integer.MIN_VALUE));
    // The key leaves out "Work" from the class name ProfilePeriodWorkHelper.
    atlas.put("/adw_onboarding/ProfilePeriodHelper", RouteMeta.build(RouteType.PROVIDER, ProfilePeriodWorkHelper.class, "/adw_onboarding/profileperiodhelper", "adw_onboarding", null, -1, Integer.MIN_VALUE));
    atlas.put("/adw_onboarding/RegisterActivity", RouteMeta.build(RouteType.ACTIVITY, RegisterActivity.class, "/adw_onboarding/registeractivity", "adw_onboarding", null, -1, Integer.MIN_VALUE));
    atlas.put("/adw_onboarding/StartActivity", RouteMeta.build(RouteType.ACTIVITY, StartActivity.class, "/adw_onboarding/startactivity", "adw_onboarding", null, -1, Integer.MIN_VALUE));
    // Two KYC start paths lead to different classes: "StartETBKyc" resolves to CheckKycServiceImpl
    // here, and "StartKyc" on the next line resolves to KycServiceImpl.
    atlas.put("/adw_onboarding/StartETBKyc", RouteMeta.build(RouteType.PROVIDER, CheckKycServiceImpl.class, "/adw_onboarding/startetbkyc", "adw_onboarding", null, -1, Integer.MIN_VALUE));
    atlas.put("/adw_onboarding/StartKyc", RouteMeta.build(RouteType.PROVIDER, KycServiceImpl.class, "/adw_onboarding/startkyc", "adw_onboarding", null, -1, Integer.MIN_VALUE));
    atlas.put("/adw_onboarding/UserInfo", RouteMeta.build(RouteType.PROVIDER, UserInfoService.class, "/adw_onboarding/userinfo", "adw_onboarding", null, -1, Integer.MIN_VALUE));
    atlas.put("/adw_onboarding/WelcomeActivity", RouteMeta.build(RouteType.ACTIVITY, WelcomeActivity.class, "/adw_onboarding/welcomeactivity", "adw_onboarding", null, -1, Integer.MIN_VALUE));
    // The key starts in lower case, so it sorts after every upper-case key. Its meta path is
    // "/adw_onboarding/h5versioninfo".
    atlas.put("/adw_onboarding/h5VersionInfo", RouteMeta.build(RouteType.PROVIDER, H5VersionInfoImpl.class, "/adw_onboarding/h5versioninfo", "adw_onboarding", null, -1, Integer.MIN_VALUE));
  }
}
