/*
 * Registers one route: the key "restore" in module "shortLink" maps to an activity bean that opens
 * ShortLinkRestoreActivity.
 */
package com.syvonix.deeplink.module;

import com.syvonix.deeplink.annotation.DeepLinkBean;
import com.syvonix.deeplink.template.IModule;
import com.syvonix.wallet.deeplink.ShortLinkRestoreActivity;

import java.util.Map;

public class DeepLink_Module_shortLink implements IModule {
    @Override
    public void loadInto(Map<String, DeepLinkBean> atlas) {
        atlas.put("restore", new DeepLinkBean(DeepLinkBean.Type.ACTIVITY, ShortLinkRestoreActivity.class, "shortLink", "restore"));
    }
}
