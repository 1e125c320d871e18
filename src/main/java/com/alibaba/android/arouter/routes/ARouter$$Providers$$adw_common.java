package com.alibaba.android.arouter.routes;

import com.syvonix.common.dialog.CommonExceptionDialog;
import com.syvonix.common.service.MobileWalletConfigService;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import java.util.Map;

public class ARouter$$Providers$$adw_common implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.syvonix.lib.bizapi.service.ICommonException", RouteMeta.build(RouteType.PROVIDER, CommonExceptionDialog.class, "/adw_common/CommonExceptionDialog", "adw_common", null, -1, Integer.MIN_VALUE));
    providers.put("com.syvonix.lib.bizapi.service.IMobileWalletConfigService", RouteMeta.build(RouteType.PROVIDER, MobileWalletConfigService.class, "/adw_common/MobileWalletConfigService", "adw_common", null, -1, Integer.MIN_VALUE));
  }
}
