// Stand-in for the Alipay+ AC (IAPConnect) SDK: a launchable entry that opens a mini program.
package com.iap.ac.android.acs.plugin.biz.region.stageinfo.repository.outter;

public class MiniProgramLaunchableItem extends LaunchableItem {
    public String appId;
}
