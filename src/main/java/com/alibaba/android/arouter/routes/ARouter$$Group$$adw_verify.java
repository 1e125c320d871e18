package com.alibaba.android.arouter.routes;

import com.syvonix.lib.verify.VerifyActivity;
import com.syvonix.lib.verify.local.VerifyUserFrozenActivity;
import com.syvonix.lib.verify.service.TrueIdSessionTokenImpl;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$adw_verify implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/adw_verify/UserFrozen", RouteMeta.build(RouteType.ACTIVITY, VerifyUserFrozenActivity.class, "/adw_verify/userfrozen", "adw_verify", null, -1, Integer.MIN_VALUE));
    atlas.put("/adw_verify/VerifyActivity", RouteMeta.build(RouteType.ACTIVITY, VerifyActivity.class, "/adw_verify/verifyactivity", "adw_verify", null, -1, Integer.MIN_VALUE));
    atlas.put("/adw_verify/getSessionToken", RouteMeta.build(RouteType.PROVIDER, TrueIdSessionTokenImpl.class, "/adw_verify/getsessiontoken", "adw_verify", null, -1, Integer.MIN_VALUE));
  }
}
