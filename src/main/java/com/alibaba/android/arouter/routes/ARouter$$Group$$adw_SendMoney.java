/*
 * Registers the two send-money screens with ARouter. Each call of loadInto adds one RouteMeta per
 * navigation path to the atlas map it is given. The map key keeps its mixed case, as in
 * "/adw_SendMoney/...", while the group stored in the meta is lower case, "adw_sendmoney".
 */
package com.alibaba.android.arouter.routes;

import com.syvonix.send_money.page.ContactListActivity;
import com.syvonix.send_money.page.SendMoneyActivity;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$adw_SendMoney implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/adw_SendMoney/contactListActivity", RouteMeta.build(RouteType.ACTIVITY, ContactListActivity.class, "/adw_sendmoney/contactlistactivity", "adw_sendmoney", null, -1, Integer.MIN_VALUE));
    atlas.put("/adw_SendMoney/sendMoneyActivity", RouteMeta.build(RouteType.ACTIVITY, SendMoneyActivity.class, "/adw_sendmoney/sendmoneyactivity", "adw_sendmoney", null, -1, Integer.MIN_VALUE));
  }
}
