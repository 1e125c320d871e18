// Stand-in for the Alipay+ AC (IAPConnect) SDK: an entry of a launchable group.
package com.iap.ac.android.acs.plugin.biz.region.stageinfo.repository.outter;

public class LaunchableItem {
    public String id;
    public String name;
    public String iconUrl;
}
