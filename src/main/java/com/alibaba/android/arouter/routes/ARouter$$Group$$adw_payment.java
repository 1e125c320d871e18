/*
 * Registers one PROVIDER route, "/adw_payment/PAYMENT_SERVICE", that resolves to PaymentService.
 * Its lower-cased copy is stored in the meta as the path.
 */
package com.alibaba.android.arouter.routes;

import com.syvonix.payment.service.PaymentService;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$adw_payment implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/adw_payment/PAYMENT_SERVICE", RouteMeta.build(RouteType.PROVIDER, PaymentService.class, "/adw_payment/payment_service", "adw_payment", null, -1, Integer.MIN_VALUE));
  }
}
