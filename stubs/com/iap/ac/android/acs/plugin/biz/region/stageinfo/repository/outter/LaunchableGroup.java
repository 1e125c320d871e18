// Stand-in for the Alipay+ AC (IAPConnect) SDK: a group of launchable entries under a category code.
package com.iap.ac.android.acs.plugin.biz.region.stageinfo.repository.outter;

import java.util.List;

public class LaunchableGroup {
    public String code;
    public String name;
    public List<LaunchableItem> items;
}
