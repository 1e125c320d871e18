package com.alibaba.android.arouter.routes;

import com.syvonix.onboarding.pages.kyc.CheckKycServiceImpl;
import com.syvonix.onboarding.pages.kyc.H5VersionInfoImpl;
import com.syvonix.onboarding.pages.kyc.KycServiceImpl;
import com.syvonix.onboarding.util.LoginStateService;
import com.syvonix.onboarding.util.LogoutHelper;
import com.syvonix.onboarding.util.ProfilePeriodWorkHelper;
import com.syvonix.onboarding.util.UserInfoService;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import java.util.Map;

public class ARouter$$Providers$$adw_onboarding implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.syvonix.lib.bizapi.service.ILoginState", RouteMeta.build(RouteType.PROVIDER, LoginStateService.class, "/adw_onboarding/LoginState", "adw_onboarding", null, -1, Integer.MIN_VALUE));
    providers.put("com.syvonix.lib.bizapi.service.ILogoutHelper", RouteMeta.build(RouteType.PROVIDER, LogoutHelper.class, "/adw_onboarding/LogoutHelper", "adw_onboarding", null, -1, Integer.MIN_VALUE));
    providers.put("com.syvonix.lib.bizapi.service.IProfilePeriodWorkHelper", RouteMeta.build(RouteType.PROVIDER, ProfilePeriodWorkHelper.class, "/adw_onboarding/ProfilePeriodHelper", "adw_onboarding", null, -1, Integer.MIN_VALUE));
    providers.put("com.syvonix.lib.bizapi.service.ICheckKycService", RouteMeta.build(RouteType.PROVIDER, CheckKycServiceImpl.class, "/adw_onboarding/StartETBKyc", "adw_onboarding", null, -1, Integer.MIN_VALUE));
    providers.put("com.syvonix.lib.bizapi.service.IKycService", RouteMeta.build(RouteType.PROVIDER, KycServiceImpl.class, "/adw_onboarding/StartKyc", "adw_onboarding", null, -1, Integer.MIN_VALUE));
    providers.put("com.syvonix.lib.bizapi.service.IGetUserInfo", RouteMeta.build(RouteType.PROVIDER, UserInfoService.class, "/adw_onboarding/UserInfo", "adw_onboarding", null, -1, Integer.MIN_VALUE));
    providers.put("com.syvonix.lib.bizapi.service.IH5VersionService", RouteMeta.build(RouteType.PROVIDER, H5VersionInfoImpl.class, "/adw_onboarding/h5VersionInfo", "adw_onboarding", null, -1, Integer.MIN_VALUE));
  }
}
