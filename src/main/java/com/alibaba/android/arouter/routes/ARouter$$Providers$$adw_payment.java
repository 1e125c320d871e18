package com.alibaba.android.arouter.routes;

import com.syvonix.payment.service.PaymentService;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import java.util.Map;

public class ARouter$$Providers$$adw_payment implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.syvonix.lib.bizapi.service.IPaymentService", RouteMeta.build(RouteType.PROVIDER, PaymentService.class, "/adw_payment/PAYMENT_SERVICE", "adw_payment", null, -1, Integer.MIN_VALUE));
  }
}
