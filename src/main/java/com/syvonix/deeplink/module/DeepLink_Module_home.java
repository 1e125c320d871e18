/*
 * Registers one deep-link route: the key "tabbar" maps to an activity bean that opens HomeActivity
 * in module "home".
 */
package com.syvonix.deeplink.module;

import com.syvonix.deeplink.annotation.DeepLinkBean;
import com.syvonix.deeplink.template.IModule;
import com.syvonix.home.HomeActivity;

import java.util.Map;

public class DeepLink_Module_home implements IModule {
    @Override
    public void loadInto(Map<String, DeepLinkBean> atlas) {
        atlas.put("tabbar", new DeepLinkBean(DeepLinkBean.Type.ACTIVITY, HomeActivity.class, "home", "tabbar"));
    }
}
