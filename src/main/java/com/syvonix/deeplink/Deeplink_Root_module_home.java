/*
 * Adds the "home" route group and its module class to the given map, which WalletRouter turns into
 * that group's pages.
 */
package com.syvonix.deeplink;

import com.syvonix.deeplink.module.DeepLink_Module_home;
import com.syvonix.deeplink.template.IDeepLinkMap;
import com.syvonix.deeplink.template.IModule;

import java.util.Map;

public class Deeplink_Root_module_home implements IDeepLinkMap {
    @Override
    public void loadInto(Map<String, Class<? extends IModule>> routes) {
        routes.put("home", DeepLink_Module_home.class);
    }
}
