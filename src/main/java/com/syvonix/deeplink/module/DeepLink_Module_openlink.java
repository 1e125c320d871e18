/*
 * Registers one route: the key "externalapp" in module "openlink" maps to an activity bean that
 * opens LaunchExternalLinkActivity for links that go outside the app.
 */
package com.syvonix.deeplink.module;

import com.syvonix.deeplink.annotation.DeepLinkBean;
import com.syvonix.deeplink.template.IModule;
import com.syvonix.wallet.deeplink.LaunchExternalLinkActivity;

import java.util.Map;

public class DeepLink_Module_openlink implements IModule {
    @Override
    public void loadInto(Map<String, DeepLinkBean> atlas) {
        atlas.put("externalapp", new DeepLinkBean(DeepLinkBean.Type.ACTIVITY, LaunchExternalLinkActivity.class, "openlink", "externalapp"));
    }
}
