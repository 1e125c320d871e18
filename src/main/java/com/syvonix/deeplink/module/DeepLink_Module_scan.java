/*
 * Registers two activity routes for module "scan": "scan" opens ScanActivity and "userScan" opens
 * ScanNewActivity. Distinct keys keep both entries.
 */
package com.syvonix.deeplink.module;

import com.syvonix.cscanb.pages.ScanActivity;
import com.syvonix.cscanb.pages.ScanNewActivity;
import com.syvonix.deeplink.annotation.DeepLinkBean;
import com.syvonix.deeplink.template.IModule;

import java.util.Map;

public class DeepLink_Module_scan implements IModule {
    @Override
    public void loadInto(Map<String, DeepLinkBean> atlas) {
        atlas.put("scan", new DeepLinkBean(DeepLinkBean.Type.ACTIVITY, ScanActivity.class, "scan", "scan"));
        atlas.put("userScan", new DeepLinkBean(DeepLinkBean.Type.ACTIVITY, ScanNewActivity.class, "scan", "userScan"));
    }
}
