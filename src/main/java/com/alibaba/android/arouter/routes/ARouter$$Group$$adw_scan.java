package com.alibaba.android.arouter.routes;

import com.syvonix.cscanb.pages.ScanActivity;
import com.syvonix.cscanb.pages.ScanNewActivity;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$adw_scan implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/adw_scan/ScanActivity", RouteMeta.build(RouteType.ACTIVITY, ScanActivity.class, "/adw_scan/scanactivity", "adw_scan", null, -1, Integer.MIN_VALUE));
    atlas.put("/adw_scan/ScanNewActivity", RouteMeta.build(RouteType.ACTIVITY, ScanNewActivity.class, "/adw_scan/scannewactivity", "adw_scan", null, -1, Integer.MIN_VALUE));
  }
}
