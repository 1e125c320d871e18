/*
 * Registers a single test payment screen under the "adw_pay3rd" group path
 * "/adw_pay3rd/TEST_PAY_ACTIVITY", with no declared parameters.
 */
package com.alibaba.android.arouter.routes;

import com.syvonix.pay.tornefen.TestPayActivity;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$adw_pay3rd implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/adw_pay3rd/TEST_PAY_ACTIVITY", RouteMeta.build(RouteType.ACTIVITY, TestPayActivity.class, "/adw_pay3rd/test_pay_activity", "adw_pay3rd", null, -1, Integer.MIN_VALUE));
  }
}
